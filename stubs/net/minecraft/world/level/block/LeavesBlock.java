// Stand-in for net.minecraft.world.level.block.LeavesBlock from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block;

public class LeavesBlock extends net.minecraft.world.level.block.Block {
}
