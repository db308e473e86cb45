// Stand-in for Minecraft's DataComponents: the item stack data kinds the mod uses.
package net.minecraft.core.component;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.Equippable;

public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = type("custom_data");
    public static final DataComponentType<Integer> MAX_STACK_SIZE = type("max_stack_size");
    public static final DataComponentType<Integer> MAX_DAMAGE = type("max_damage");
    public static final DataComponentType<Integer> DAMAGE = type("damage");
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = type("custom_model_data");
    public static final DataComponentType<Rarity> RARITY = type("rarity");
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = type("enchantments");
    public static final DataComponentType<BlocksAttacks> BLOCKS_ATTACKS = type("blocks_attacks");
    public static final DataComponentType<Equippable> EQUIPPABLE = type("equippable");
    public static final DataComponentType<BlockItemStateProperties> BLOCK_STATE = type("block_state");

    private static <T> DataComponentType<T> type(String name) { return new DataComponentType<>(Identifier.parse(name)); }
}
