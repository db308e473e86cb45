// Stand-in for net.minecraft.world.level.block.state.properties.BooleanProperty from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends net.minecraft.world.level.block.state.properties.Property<Boolean> {
}
