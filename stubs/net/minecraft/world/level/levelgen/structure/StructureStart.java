// Stand-in for Minecraft's StructureStart: a structure's start in its source chunk.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public class StructureStart {
    private final Structure structure;
    private final ChunkPos chunkPos;
    private final int references;
    private final PiecesContainer pieces;

    public StructureStart(Structure structure, ChunkPos chunkPos, int references, PiecesContainer pieces) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.references = references;
        this.pieces = pieces;
    }

    /** The box around all of its pieces. */
    public BoundingBox getBoundingBox() {
        // With no pieces every bound comes out 0, unlike Minecraft, which throws
        // IllegalStateException.
        var boxes = pieces.pieces().stream().map(StructurePiece::getBoundingBox).toList();
        return new BoundingBox(boxes.stream().mapToInt(BoundingBox::minX).min().orElse(0), boxes.stream().mapToInt(BoundingBox::minY).min().orElse(0),
                boxes.stream().mapToInt(BoundingBox::minZ).min().orElse(0), boxes.stream().mapToInt(BoundingBox::maxX).max().orElse(0),
                boxes.stream().mapToInt(BoundingBox::maxY).max().orElse(0), boxes.stream().mapToInt(BoundingBox::maxZ).max().orElse(0));
    }
}
