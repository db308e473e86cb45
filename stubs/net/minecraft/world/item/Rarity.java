// Stand-in for net.minecraft.world.item.Rarity from Minecraft: an item's rarity, which colours its name.
package net.minecraft.world.item;

public enum Rarity {
    UNCOMMON, RARE
}
