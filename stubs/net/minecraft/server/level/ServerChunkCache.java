// Stand-in for net.minecraft.server.level.ServerChunkCache from Minecraft: only what the mod calls, kept plain.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    public LevelChunk getChunkNow(int x, int z) {
        throw new UnsupportedOperationException();
    }
}
