// Stand-in for Minecraft's ServerLevel: a server world kept in memory: blocks, block entities, entities and time.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final long seed;
    private final DamageSources damageSources = new DamageSources();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    private final ServerChunkCache chunkSource = new ServerChunkCache(chunks);
    private long gameTime, dayTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        this.server = server;
        this.dimension = dimension;
        this.seed = seed;
    }

    /** One game tick: time advances, entities tick (players then fire their tick event), then ticking block entities. */
    public void tick() {
        gameTime++;
        // Day time always advances here; the game advances it only while the daylight cycle rule
        // is on.
        dayTime++;
        // Loaded chunks within 8 chunks of a player count the time as inhabited.
        for (LevelChunk chunk : chunks.values())
            if (server.getPlayerList().getPlayers().stream().anyMatch(p -> Math.max(Math.abs((p.blockPosition().getX() >> 4)
                    - chunk.getPos().x()), Math.abs((p.blockPosition().getZ() >> 4) - chunk.getPos().z())) <= 8)) chunk.incrementInhabitedTime(1);
        for (Entity entity : List.copyOf(entities.values())) {
            if (entity.isRemoved()) continue;
            entity.tick();
            // Only the Post player tick event is sent here, and the level sends it after the
            // entity ticks; Forge sends both Pre and Post from within the player's own tick.
            if (entity instanceof Player player) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent.Post(player));
        }
        entities.values().removeIf(Entity::isRemoved);
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (blockEntities.get(blockEntity.getBlockPos()) == blockEntity) tick(blockEntity);
        }
    }

    private <T extends BlockEntity> void tick(T blockEntity) {
        BlockState state = blockEntity.getBlockState();
        @SuppressWarnings("unchecked")
        BlockEntityTicker<T> ticker = state.getBlock() instanceof EntityBlock block
                ? block.getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) blockEntity.getType()) : null;
        if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
    }

    public ServerLevel getLevel() {
        return this;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public long getSeed() {
        return seed;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    @Override
    public DamageSources damageSources() {
        return damageSources;
    }

    @Override
    public long getGameTime() {
        return gameTime;
    }

    public long getDefaultClockTime() {
        return dayTime;
    }

    public void setDayTime(long time) {
        dayTime = time;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** A new block replaces the old one's block entity with its own, made by an entity block; its chunk loads. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        if (pos.getY() < getMinY() || pos.getY() > getMaxY()) return false;
        getChunk(pos.getX() >> 4, pos.getZ() >> 4);
        BlockState old = getBlockState(pos);
        // The flags are ignored here, so no neighbour updates, placement or removal callbacks, or
        // client sync follow a change, as they can in the game.
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            BlockEntity made = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos, state) : null;
            if (made != null) blockEntities.put(pos, made);
        }
        return true;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Refused when the UUID is taken or a listener cancels the join. */
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entities.containsKey(entity.getUUID()) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.put(entity.getUUID(), entity);
        return true;
    }

    public Entity getEntity(UUID id) {
        Entity entity = entities.get(id);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.values().stream().filter(e -> !e.isRemoved() && type.isInstance(e)).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    /** Particles sent so far, by kind; they are only counted. */
    public final Map<SimpleParticleType, Integer> particles = new HashMap<>();

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        particles.merge(type, count, Integer::sum);
        return count;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    /** Loads the chunk when it isn't yet; there is no terrain generation, so a new chunk is empty. */
    @Override
    public LevelChunk getChunk(int x, int z) {
        return chunks.computeIfAbsent(new ChunkPos(x, z), LevelChunk::new);
    }

    private DimensionDataStorage dataStorage;

    /** The level's saved data, kept in the world folder's data/ folder. */
    public DimensionDataStorage getDataStorage() {
        if (dataStorage == null) dataStorage = new DimensionDataStorage(server.folder.resolve("data"), registryAccess());
        return dataStorage;
    }

    @Override
    public net.minecraft.world.scores.Scoreboard getScoreboard() {
        return server.getScoreboard();
    }

    // The overworld's build height: y -64 to 319.
    public int getMinY() {
        return -64;
    }

    public int getMaxY() {
        return 319;
    }

    public boolean hasChunk(int x, int z) {
        return chunks.containsKey(new ChunkPos(x, z));
    }

    /** Both ocean-floor maps: one above the highest block that blocks motion, from the placed blocks. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so every kind gets this scan for motion-blocking blocks;
        // the game's world-surface maps count any block that is not air.
        for (int y = getMaxY(); y >= getMinY(); y--) if (getBlockState(new BlockPos(x, y, z)).blocksMotion()) return y + 1;
        return getMinY();
    }
}
