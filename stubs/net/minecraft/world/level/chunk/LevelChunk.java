// Stand-in for Minecraft's LevelChunk: a loaded chunk's inhabited time, structure starts and references.
package net.minecraft.world.level.chunk;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class LevelChunk {
    private final ChunkPos pos;
    private final Map<Structure, StructureStart> starts = new HashMap<>();
    private final Map<Structure, LongSet> references = new HashMap<>();
    private long inhabitedTime;

    public LevelChunk(ChunkPos pos) { this.pos = pos; }

    public ChunkPos getPos() { return pos; }

    public long getInhabitedTime() { return inhabitedTime; }

    public void incrementInhabitedTime(long ticks) { inhabitedTime += ticks; }

    public void setStartForStructure(Structure structure, StructureStart start) { starts.put(structure, start); }

    /**
     * Returns the live map, which callers can change, unlike Minecraft, which gives an
     * unmodifiable view.
     */
    public Map<Structure, StructureStart> getAllStarts() { return starts; }

    public void addReferenceForStructure(Structure structure, long reference) {
        references.computeIfAbsent(structure, s -> new LongOpenHashSet()).add(reference);
    }

    public Map<Structure, LongSet> getAllReferences() { return references; }
}
