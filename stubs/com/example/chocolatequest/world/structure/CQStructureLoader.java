// Stand-in for the base mod's CQStructureLoader: a structure template's size and blocks, placed into a level.
package com.example.chocolatequest.world.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class CQStructureLoader {
    public BlockPos size;
    public final List<BlockInfo> blocks = new ArrayList<>();

    /** Reads a structure template: size [x, y, z], palette of block states, blocks {pos, state index, nbt}. */
    public void readFromNBT(CompoundTag tag) {
        ListTag s = tag.getListOrEmpty("size"), palette = tag.getListOrEmpty("palette");
        size = new BlockPos(s.getIntOr(0, 0), s.getIntOr(1, 0), s.getIntOr(2, 0));
        blocks.clear();
        for (Tag entry : tag.getListOrEmpty("blocks")) {
            CompoundTag block = (CompoundTag) entry;
            ListTag p = block.getListOrEmpty("pos");
            BlockState state = BlockState.CODEC.parse(NbtOps.INSTANCE, palette.getCompoundOrEmpty(block.getIntOr("state", 0))).getOrThrow();
            blocks.add(new BlockInfo(state, block.contains("nbt") ? block.getCompoundOrEmpty("nbt").copy() : null,
                    new BlockPos(p.getIntOr(0, 0), p.getIntOr(1, 0), p.getIntOr(2, 0))));
        }
    }

    /**
     * Places each block turned with the rotation inside the footprint, clipped to the box, and loads
     * the block entity the placed block makes from the block's data. The templates carry no entities.
     */
    public void placeInWorld(ServerLevelAccessor level, BlockPos origin, BoundingBox box, Rotation rotation, boolean placeEntities) {
        for (BlockInfo info : blocks) {
            BlockPos pos = origin.offset(rotatePos(info.pos(), rotation, size.getX(), size.getZ()));
            if (!box.isInside(pos)) continue;
            level.setBlock(pos, info.state().rotate(rotation), Block.UPDATE_CLIENTS);
            BlockEntity entity = info.nbt() == null ? null : level.getBlockEntity(pos);
            if (entity != null) entity.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), info.nbt()));
        }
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
