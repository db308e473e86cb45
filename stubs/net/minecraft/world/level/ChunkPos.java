// Stand-in for net.minecraft.world.level.ChunkPos from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level;

public class ChunkPos {
}
