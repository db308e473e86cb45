/*
 * Holds a stored structure tag on a placed marker block and, on server ticks, turns it into a live
 * village NPC or a banner stand entity once the chunks around the structure are loaded. configure
 * and original copy the tag in and out, and saveAdditional and loadAdditional persist it together
 * with the activated flag. tick reads the Tile compound to choose the NPC path or the banner path.
 * After a successful spawn the marker flags itself activated and replaces its own block with air,
 * which ends further ticks.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class VillageMarker extends BlockEntity {
    /**
     * Every read and write of the stored tag goes through a copy, so callers never share the
     * marker's instance.
     */
    private CompoundTag source = new CompoundTag();
    private boolean activated;
    /**
     * Game time before which tick does nothing after a failed NPC bind; it is not saved, so a
     * reload allows an immediate retry.
     */
    private long retryAfter;
    /**
     * Text of the last logged failure, kept so a repeated identical error is logged once rather
     * than every 200 ticks.
     */
    private String lastBindingError = "";

    public VillageMarker(BlockPos pos, BlockState state) { super(VillageContent.MARKER_ENTITY.get(), pos, state); }
    public CompoundTag original() { return source.copy(); }

    public void configure(CompoundTag original) {
        source = original.copy();
        setChanged();
    }

    @Override protected void saveAdditional(ValueOutput output) { super.saveAdditional(output); output.store("legacy_source", CompoundTag.CODEC, source); output.putBoolean("activated", activated); }
    @Override protected void loadAdditional(ValueInput input) { super.loadAdditional(input); source = input.read("legacy_source", CompoundTag.CODEC).orElseGet(CompoundTag::new).copy(); activated = input.getBooleanOr("activated", false); }

    public static void tick(Level level, BlockPos pos, BlockState state, VillageMarker marker) {
        // Skips when the marker is already done, on the client, or while a retry delay is still
        // running.
        if (marker.activated || !(level instanceof ServerLevel server) || server.getGameTime() < marker.retryAfter) return;

        CompoundTag tile = marker.source.getCompoundOrEmpty("Tile");
        // For the chunk scan the origin falls back to the marker's own position.
        int ox = marker.source.getIntOr("OriginX", pos.getX());
        int oz = marker.source.getIntOr("OriginZ", pos.getZ());
        // Wait until every chunk around the structure is loaded.
        for (int x = (ox - 16) >> 4; x <= (ox + 48) >> 4; x++) {
            for (int z = (oz - 16) >> 4; z <= (oz + 48) >> 4; z++) {
                // The range runs from 16 blocks before to 48 after the origin on each axis; for ox
                // = 100 it is chunks (84 >> 4) = 5 through (148 >> 4) = 9, and the arithmetic
                // shift floors negative coordinates too. getChunkNow does not load chunks, so one
                // missing chunk defers the whole marker to a later tick.
                if (server.getChunkSource().getChunkNow(x, z) == null) return;
            }
        }

        if (tile.getStringOr("id", "").equals("CQSpawner")) {
            if (!server.getServer().isSameThread()) {
                throw new IllegalStateException("Village NPC tick must own server thread");
            }
            final Entity actor;
            try {
                // Creation and root activation share one try, so a failure in either leaves the
                // marker unactivated and schedules a retry.
                actor = VillageActors.create(server, tile.getCompoundOrEmpty("mobData"), pos,
                        marker.source.getIntOr("RotationDegrees", 0));
                if (marker.source.contains("Entities")) {
                    // Root entities use OriginX, OriginY and OriginZ with a fallback of 0, unlike
                    // the chunk scan, which falls back to the marker position.
                    VillageActors.activateRoots(server, marker.source.getListOrEmpty("Entities"),
                            new BlockPos(marker.source.getIntOr("OriginX", 0),
                                    marker.source.getIntOr("OriginY", 0),
                                    marker.source.getIntOr("OriginZ", 0)),
                            marker.source.getIntOr("RotationDegrees", 0));
                }
            } catch (IllegalArgumentException | IllegalStateException failure) {
                // Retries come at most every 200 ticks.
                marker.retryAfter = server.getGameTime() + 200L;
                if (!marker.lastBindingError.equals(failure.toString())) {
                    marker.lastBindingError = failure.toString();
                    LogUtils.getLogger().error(
                            "Original village NPC remains safely stored at {}: {}", pos,
                            marker.lastBindingError);
                }
                return;
            }
            // Deterministic id per world, dimension and position, so an existing NPC is not spawned twice.
            actor.setUUID(UUID.nameUUIDFromBytes((server.getSeed() + ":"
                    + server.dimension().identifier() + ":" + pos.asLong() + ":legacy_npc")
                    .getBytes(StandardCharsets.UTF_8)));
            // If an entity with this id already exists, the spawn is skipped but the marker still
            // counts as done. If adding fails, it returns without a delay, so the next tick tries
            // again.
            if (server.getEntity(actor.getUUID()) == null && !server.addFreshEntity(actor)) {
                return;
            }
            marker.activated = true;
            marker.setChanged();
            // UPDATE_CLIENTS sends the change to clients without neighbor updates; removing the
            // block also removes this marker.
            server.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
            return;
        }
        // Any other tile id leaves the marker ticking and does nothing.
        if (!tile.getStringOr("id", "").equals("bannerStand")) return;
        if (!server.getServer().isSameThread()) {
            throw new IllegalStateException("Village stand tick must own the server thread");
        }
        // Without the flag, no entity is made and the marker is simply cleared.
        if (tile.getBooleanOr("flag", false)) {
            // The item's Damage value selects the banner type passed to configure.
            int type = tile.getCompoundOrEmpty("Item").getIntOr("Damage", 0);
            NativeVillageBanner banner = new NativeVillageBanner(VillageContent.BANNER.get(), level);
            banner.configure(type, 1.0F);
            banner.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            // Yaw adds the structure rotation to the stand's own rot; for example, 90 + 45 gives
            // 135.
            banner.setYRot(marker.source.getIntOr("RotationDegrees", 0) + tile.getIntOr("rot", 0));
            if (!server.addFreshEntity(banner)) return;
        }
        marker.activated = true;
        marker.setChanged();
        server.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
    }
}
