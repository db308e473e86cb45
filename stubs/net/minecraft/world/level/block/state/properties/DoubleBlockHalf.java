// Stand-in for net.minecraft.world.level.block.state.properties.DoubleBlockHalf from Minecraft: the half of a two-block-tall block such as a door.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER
}
