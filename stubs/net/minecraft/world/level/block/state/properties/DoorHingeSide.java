// Stand-in for net.minecraft.world.level.block.state.properties.DoorHingeSide from Minecraft: the side a door hinges on.
package net.minecraft.world.level.block.state.properties;

public enum DoorHingeSide {
    LEFT, RIGHT
}
