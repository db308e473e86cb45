// Stand-in for net.minecraft.world.item.ItemUseAnimation from Minecraft: how an item in use is shown.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE, BLOCK, DRINK
}
