// Stand-in for Minecraft's PiecesContainer: a structure start's pieces.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class PiecesContainer {
    private final List<StructurePiece> pieces;

    public PiecesContainer(List<StructurePiece> pieces) {
        this.pieces = List.copyOf(pieces);
    }

    public List<StructurePiece> pieces() {
        return pieces;
    }
}
