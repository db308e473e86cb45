// Stand-in for Minecraft's LevelChunk: only what the mod calls, kept plain.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class LevelChunk {
    public long getInhabitedTime() {
        throw new UnsupportedOperationException();
    }

    public void setStartForStructure(Structure structure, StructureStart start) {
        throw new UnsupportedOperationException();
    }

    public void addReferenceForStructure(Structure structure, long reference) {
        throw new UnsupportedOperationException();
    }
}
