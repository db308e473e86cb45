// Stand-in for com.example.chocolatequest.world.structure.generation.piece.CQRTemplatePiece from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.world.structure.generation.piece;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class CQRTemplatePiece extends net.minecraft.world.level.levelgen.structure.StructurePiece {
}
