// Stand-in for net.minecraft.world.level.block.state.properties.Property from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
}
