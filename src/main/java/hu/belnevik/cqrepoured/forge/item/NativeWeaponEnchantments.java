/*
 * Lets one of the mod's weapons decide which enchantments it takes; VillageUpgrades asks it before
 * the enchantment's own item list, which does not name the mod's items.
 */
package hu.belnevik.cqrepoured.forge.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public interface NativeWeaponEnchantments {
    boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment);
}
