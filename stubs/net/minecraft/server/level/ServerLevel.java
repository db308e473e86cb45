// Stand-in for net.minecraft.server.level.ServerLevel from Minecraft: a server world; its contents are not simulated yet.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel getLevel() {
        return this;
    }

    public MinecraftServer getServer() {
        throw new UnsupportedOperationException();
    }

    public ResourceKey<Level> dimension() {
        throw new UnsupportedOperationException();
    }

    public long getSeed() {
        throw new UnsupportedOperationException();
    }

    public long getDefaultClockTime() {
        throw new UnsupportedOperationException();
    }

    public Entity getEntity(UUID id) {
        throw new UnsupportedOperationException();
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        throw new UnsupportedOperationException();
    }

    public ServerChunkCache getChunkSource() {
        throw new UnsupportedOperationException();
    }

    public DimensionDataStorage getDataStorage() {
        throw new UnsupportedOperationException();
    }

    public int getMinY() {
        throw new UnsupportedOperationException();
    }

    public int getMaxY() {
        throw new UnsupportedOperationException();
    }

    public boolean hasChunk(int x, int z) {
        throw new UnsupportedOperationException();
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        throw new UnsupportedOperationException();
    }
}
