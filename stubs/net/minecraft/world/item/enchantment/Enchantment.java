// Stand-in for net.minecraft.world.item.enchantment.Enchantment from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
