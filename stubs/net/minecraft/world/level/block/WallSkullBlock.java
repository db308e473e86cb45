// Stand-in for net.minecraft.world.level.block.WallSkullBlock from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block;

public class WallSkullBlock extends net.minecraft.world.level.block.Block {
}
