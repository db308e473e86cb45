/*
 * The mod's sword base on the current game, where swords are plain items whose stats come from
 * Item.Properties.sword. It takes the enchantments that a vanilla sword of the same material takes.
 */
package hu.belnevik.cqrepoured.forge.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.enchantment.Enchantment;

public class SwordItem extends Item implements NativeWeaponEnchantments {
    public SwordItem(ToolMaterial material, Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        return enchantment.value().getSupportedItems().contains(Items.IRON_SWORD.builtInRegistryHolder());
    }
}
