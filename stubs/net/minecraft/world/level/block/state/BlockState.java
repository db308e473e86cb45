// Stand-in for net.minecraft.world.level.block.state.BlockState from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.state;

public class BlockState {
}
