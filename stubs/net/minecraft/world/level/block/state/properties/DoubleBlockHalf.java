// Stand-in for Minecraft's DoubleBlockHalf: the half of a two-block-tall block such as a door.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER
}
