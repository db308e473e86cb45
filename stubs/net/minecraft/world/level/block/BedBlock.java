// Stand-in for net.minecraft.world.level.block.BedBlock from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block;

public class BedBlock extends net.minecraft.world.level.block.Block {
}
