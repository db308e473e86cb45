// Stand-in for net.minecraft.world.item.enchantment.ItemEnchantments from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item.enchantment;

public class ItemEnchantments {
    public static class Mutable {
    }
}
