// Stand-in for net.minecraft.core.BlockPos from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core;

public class BlockPos {
}
