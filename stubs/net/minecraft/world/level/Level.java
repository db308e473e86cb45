// Stand-in for Minecraft's Level: a world; the client's has no contents, the server's (ServerLevel) keeps them.
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceKey.createRegistryKey(Identifier.parse("dimension")), Identifier.parse("overworld"));

    /** ServerLevel is the only server-side level here. */
    public boolean isClientSide() {
        return !(this instanceof ServerLevel);
    }

    /**
     * These throw here, while Minecraft's levels answer them, so noCollision needs a subclass that
     * overrides getBlockState and getEntitiesOfClass.
     */
    public RegistryAccess registryAccess() {
        throw new UnsupportedOperationException();
    }

    public DamageSources damageSources() {
        throw new UnsupportedOperationException();
    }

    public Scoreboard getScoreboard() {
        throw new UnsupportedOperationException();
    }

    public long getGameTime() {
        throw new UnsupportedOperationException();
    }

    public BlockState getBlockState(BlockPos pos) {
        throw new UnsupportedOperationException();
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        throw new UnsupportedOperationException();
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        throw new UnsupportedOperationException();
    }

    public LevelChunk getChunk(int x, int z) {
        throw new UnsupportedOperationException();
    }

    public boolean addFreshEntity(Entity entity) {
        throw new UnsupportedOperationException();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        throw new UnsupportedOperationException();
    }

    /** Room for the box: no colliding block cube and no other pickable entity meets it. */
    public boolean noCollision(Entity entity, AABB box) {
        // Each block cell the box touches counts as a whole cube if it blocks motion, where
        // Minecraft tests each block's collision shape against the box.
        for (BlockPos pos : BlockPos.betweenClosed((int) Math.floor(box.minX), (int) Math.floor(box.minY), (int) Math.floor(box.minZ),
                (int) Math.ceil(box.maxX) - 1, (int) Math.ceil(box.maxY) - 1, (int) Math.ceil(box.maxZ) - 1))
            if (getBlockState(pos).blocksMotion()) return false;
        return getEntitiesOfClass(Entity.class, box, other -> other != entity && other.isPickable()).isEmpty();
    }
}
