// Stand-in for net.minecraft.world.level.block.state.properties.IntegerProperty from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends net.minecraft.world.level.block.state.properties.Property<Integer> {
}
