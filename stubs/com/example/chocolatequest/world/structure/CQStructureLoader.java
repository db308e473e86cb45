// Stand-in for com.example.chocolatequest.world.structure.CQStructureLoader from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.world.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class CQStructureLoader {
    public record BlockInfo(BlockState state, CompoundTag nbt, BlockPos pos) {
    }
}
