// Stand-in for Minecraft's Rarity: an item's rarity, which colours its name.
package net.minecraft.world.item;

public enum Rarity {
    UNCOMMON, RARE
}
