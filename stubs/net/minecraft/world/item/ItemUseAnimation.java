// Stand-in for Minecraft's ItemUseAnimation: how an item in use is shown.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE, BLOCK, DRINK
}
