/*
 * The block of VillageContent.MARKER. It makes a VillageMarker block entity for each placed marker
 * and gives the server the ticker that runs VillageMarker.tick; clients get no ticker.
 */
package hu.belnevik.cqrepoured.forge.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class VillageMarkerBlock extends Block implements EntityBlock {
    public VillageMarkerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new VillageMarker(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The cast is safe because the type is checked to be the marker's own.
        return level.isClientSide() || type != VillageContent.MARKER_ENTITY.get() ? null
                : (BlockEntityTicker<T>) (BlockEntityTicker<VillageMarker>) VillageMarker::tick;
    }
}
