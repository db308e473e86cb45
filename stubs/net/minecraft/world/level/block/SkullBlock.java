// Stand-in for net.minecraft.world.level.block.SkullBlock from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block;

public class SkullBlock extends net.minecraft.world.level.block.Block {
}
