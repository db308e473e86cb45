// Stand-in for Minecraft's ServerChunkCache: the level's loaded chunks, looked up without loading.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final Map<ChunkPos, LevelChunk> loaded;

    ServerChunkCache(Map<ChunkPos, LevelChunk> loaded) { this.loaded = loaded; }

    /** The chunk when it is loaded, else null. */
    public LevelChunk getChunkNow(int x, int z) { return loaded.get(new ChunkPos(x, z)); }

    public Iterable<LevelChunk> getLoadedChunks() { return loaded.values(); }
}
