// Stand-in for Minecraft's ServerLevelAccessor: what structure placement reads and writes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

public interface ServerLevelAccessor {
    ServerLevel getLevel();

    RegistryAccess registryAccess();

    int getMinY();

    int getMaxY();

    boolean hasChunk(int x, int z);

    LevelChunk getChunk(int x, int z);

    int getHeight(Heightmap.Types type, int x, int z);

    BlockState getBlockState(BlockPos pos);

    BlockEntity getBlockEntity(BlockPos pos);

    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
