/*
 * The mod's armour base on the current game: an item whose equippable component names the slot
 * of its type, so it is worn, and accepted by equipment slots, only there, and which carries what
 * its material gives a piece of that type: the armour and toughness modifiers on that slot and the
 * material's enchantability. Durability and rarity stay as the caller set them.
 */
package hu.belnevik.cqrepoured.forge.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;

public class ArmorItem extends Item {
    public enum Type {
        HELMET(ArmorType.HELMET), CHESTPLATE(ArmorType.CHESTPLATE), LEGGINGS(ArmorType.LEGGINGS), BOOTS(ArmorType.BOOTS);

        private final ArmorType armorType;

        Type(ArmorType armorType) { this.armorType = armorType; }

        public ArmorType armorType() { return armorType; }

        public EquipmentSlot slot() { return armorType.getSlot(); }
    }

    public ArmorItem(Holder<ArmorMaterial> material, Type type, Item.Properties properties) {
        super(properties.attributes(material.value().createAttributes(type.armorType()))
                .enchantable(material.value().enchantmentValue())
                .component(DataComponents.EQUIPPABLE, Equippable.builder(type.slot()).build()));
    }
}
