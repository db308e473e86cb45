// Stand-in for the base mod's table block entity: the table's rotation in 16 steps, saved under "rotation".
package com.example.chocolatequest.block;

import com.example.chocolatequest.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class TableBlockEntity extends BlockEntity {
    private int rotation;

    public TableBlockEntity(BlockPos pos, BlockState state) { super(ModBlocks.TABLE_ENTITY.get(), pos, state); }

    public int getRotation() { return rotation; }

    @Override protected void loadAdditional(ValueInput input) { rotation = input.getIntOr("rotation", 0) & 15; }
    @Override protected void saveAdditional(ValueOutput output) { output.putInt("rotation", rotation); }
}
