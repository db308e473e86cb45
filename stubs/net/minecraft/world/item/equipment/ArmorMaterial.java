// Stand-in for Minecraft's ArmorMaterial: a material's defence per armour piece, enchantability
// and toughness, and the attribute modifiers that a piece of it gives.
package net.minecraft.world.item.equipment;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public record ArmorMaterial(Map<ArmorType, Integer> defense, int enchantmentValue, float toughness) {
    /** The armour and toughness of a piece of the given type, added while it is worn in that type's slot. */
    public ItemAttributeModifiers createAttributes(ArmorType type) {
        Identifier id = Identifier.parse("armor." + type.getName());
        EquipmentSlotGroup slot = EquipmentSlotGroup.bySlot(type.getSlot());
        return ItemAttributeModifiers.builder()
                .add(Attributes.ARMOR, new AttributeModifier(id, defense.getOrDefault(type, 0), AttributeModifier.Operation.ADD_VALUE), slot)
                .add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, toughness, AttributeModifier.Operation.ADD_VALUE), slot)
                .build();
    }
}
