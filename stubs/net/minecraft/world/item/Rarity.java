// Stand-in for net.minecraft.world.item.Rarity from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item;

public enum Rarity {
}
