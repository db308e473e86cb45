// Stand-in for the base mod's CQStructureLoader: a structure template's size and blocks, placed into a level.
package com.example.chocolatequest.world.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class CQStructureLoader {
    public BlockPos size;
    public final List<BlockInfo> blocks = new ArrayList<>();

    public void readFromNBT(CompoundTag tag) {
        throw new UnsupportedOperationException();
    }

    public void placeInWorld(ServerLevelAccessor level, BlockPos origin, BoundingBox box, Rotation rotation, boolean placeEntities) {
        throw new UnsupportedOperationException();
    }

    /**
     * Turns a position inside a sizeX by sizeZ footprint about the vertical axis, the game's way
     * (clockwise seen from above), and shifts it back into the same footprint's corner.
     */
    public static BlockPos rotatePos(BlockPos pos, Rotation rotation, int sizeX, int sizeZ) {
        int x = pos.getX(), y = pos.getY(), z = pos.getZ();
        return switch (rotation) {
            case NONE -> pos;
            case CLOCKWISE_90 -> new BlockPos(sizeZ - 1 - z, y, x);
            case CLOCKWISE_180 -> new BlockPos(sizeX - 1 - x, y, sizeZ - 1 - z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(z, y, sizeX - 1 - x);
        };
    }

    public record BlockInfo(BlockState state, CompoundTag nbt, BlockPos pos) {
    }
}
