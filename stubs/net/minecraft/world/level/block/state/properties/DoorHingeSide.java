// Stand-in for net.minecraft.world.level.block.state.properties.DoorHingeSide from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.state.properties;

public enum DoorHingeSide {
}
