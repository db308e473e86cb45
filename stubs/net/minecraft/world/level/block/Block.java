// Stand-in for net.minecraft.world.level.block.Block from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Block extends net.minecraft.world.level.block.state.BlockBehaviour {
}
