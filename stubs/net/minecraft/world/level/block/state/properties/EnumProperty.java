// Stand-in for net.minecraft.world.level.block.state.properties.EnumProperty from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<T extends Enum<T>> extends net.minecraft.world.level.block.state.properties.Property<T> {
}
