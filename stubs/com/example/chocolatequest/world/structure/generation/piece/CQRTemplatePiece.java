// Stand-in for the base mod's CQRTemplatePiece: the structure piece of a placed template.
package com.example.chocolatequest.world.structure.generation.piece;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class CQRTemplatePiece extends StructurePiece {
    public final Identifier template;
    public final BlockPos origin;

    public CQRTemplatePiece(Identifier template, BlockPos origin, BoundingBox box, Rotation rotation, boolean mirrored, int groundLevel) {
        super(box);
        this.template = template;
        this.origin = origin;
    }
}
