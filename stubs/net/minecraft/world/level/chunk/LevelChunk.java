// Stand-in for net.minecraft.world.level.chunk.LevelChunk from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
