/*
 * Compiles a decoded legacy village template into resolved block states and block-entity data,
 * then places it into the world inside a required bounding box. compile turns raw template NBT
 * into cells once and caches the result; place first levels the ground with a plateau plan sampled
 * from the live terrain, then hands per-placement copies of the cells to a CQStructureLoader with
 * the origin and rotation applied. Cached cells are shared between placements, so every
 * per-placement edit works on a copy.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.example.chocolatequest.registry.ModBlocks;
import com.example.chocolatequest.world.structure.CQStructureLoader;
import com.google.gson.Gson;
import com.mojang.serialization.Dynamic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.SharedConstants;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.util.datafix.DataFixers;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public final class VillagePlacement {
    /**
     * One template position: its local offset, the state to place there, and optional block-entity
     * NBT, null when the block has none.
     */
    private record Cell(BlockPos pos, BlockState state, CompoundTag data) { }

    private record Template(NativeLegacyVillageTemplate source, List<Cell> cells) { }

    /**
     * Insertion-ordered and capped at 12 entries in compile; reads do not reorder it, so the
     * oldest compiled template is evicted first, not the least recently used one. Access is
     * guarded only by compile being synchronized.
     */
    private static final Map<CompoundTag, Template> CACHE = new LinkedHashMap<>();

    /**
     * Templates that fail any check throw before reaching the cache, so they are decoded again and
     * fail again on each call.
     */
    private static synchronized Template compile(CompoundTag raw, HolderLookup.Provider lookup) {
        var previous = CACHE.get(raw);
        if (previous != null) {
            return previous;
        }
        var source = NativeLegacyVillageTemplate.decode(raw);
        var tiles = new HashMap<BlockPos, CompoundTag>();
        for (var entry : source.blockEntities()) {
            var tile = (CompoundTag) entry;
            var p = new BlockPos(tile.getIntOr("x", 0), tile.getIntOr("y", 0), tile.getIntOr("z", 0));
            // Two tile entries at the same x, y, z would make the lookup by position ambiguous, so
            // the whole template is rejected.
            if (tiles.putIfAbsent(p, tile.copy()) != null) {
                throw new IllegalArgumentException("Duplicate village tile position");
            }
        }
        var palette = new HashMap<String, BlockState>();
        var cells = new ArrayList<Cell>();
        boolean entitiesStored = false;
        for (var cell : source.cells()) {
            // Cells that keep the existing world are left out of the compiled list entirely, so
            // nothing is written at those positions.
            if (cell.keepsExistingWorld()) {
                continue;
            }
            var tile = tiles.get(cell.local());
            CompoundTag data = null;
            BlockState state;
            if (cell.vanilla()) {
                // Doors, leaves and skulls depend on more than name and metadata, so each is
                // resolved per cell; everything else is shared through the palette keyed by
                // "name:metadata".
                boolean contextual = cell.legacyName().contains("door") || cell.legacyName().contains("leaves")
                        || cell.legacyName().equals("minecraft:skull");
                var key = cell.legacyName() + ":" + cell.metadata();
                state = contextual ? source.resolveVanillaCell(cell, lookup)
                        : palette.computeIfAbsent(key, ignored -> source.resolveVanillaCell(cell, lookup));
                if (tile != null) {
                    data = upgradeTile(tile);
                }
            } else {
                state = switch (cell.legacyName()) {
                    case "chocolateQuest:dungeonBrick" -> VillageContent.DUNGEON_BRICK.get()
                            .authoredState(cell.metadata());
                    case "chocolateQuest:table" -> ModBlocks.TABLE.get().defaultBlockState();
                    case "chocolateQuest:CQSpawner", "chocolateQuest:bannerStand" -> VillageContent.MARKER.get().defaultBlockState();
                    default -> throw new IllegalArgumentException("Unbound original village block: " + cell.legacyName());
                };
            }
            // Spawner and banner-stand positions become marker blocks whose block entity carries a
            // copy of the original tile plus the template name under legacy_source.
            if (state.is(VillageContent.MARKER.get())) {
                if (tile == null) {
                    throw new IllegalArgumentException("Missing original marker data at " + cell.local());
                }
                data = new CompoundTag();
                data.putString("id", "cqrepoured:legacy_village_data");
                var payload = new CompoundTag();
                payload.put("Tile", tile.copy());
                payload.putString("Template", source.name());
                // The template's entity list is attached to the first spawner marker only, so the
                // entities are stored exactly once.
                if (!entitiesStored && cell.legacyName().equals("chocolateQuest:CQSpawner")) {
                    payload.put("Entities", source.entities());
                    entitiesStored = true;
                }
                data.put("legacy_source", payload);
            } else if (cell.legacyName().equals("chocolateQuest:table")) {
                if (tile == null) {
                    throw new IllegalArgumentException("Missing original table data");
                }
                data = tile.copy();
                data.putString("id", "cqrepoured:table");
                // The table's legacy "rot" value is narrowed to a byte; place later treats it as
                // one of 16 steps.
                data.putByte("rotation", (byte) tile.getIntOr("rot", 0));
            }
            cells.add(new Cell(cell.local(), state, data));
        }
        // Entity records need a spawner marker to carry them; without one they would be lost, so
        // compilation fails.
        if (!source.entities().isEmpty() && !entitiesStored) {
            throw new IllegalArgumentException("No durable owner for original village entity records");
        }
        var compiled = new Template(source, List.copyOf(cells));
        if (CACHE.size() >= 12) {
            CACHE.remove(CACHE.keySet().iterator().next());
        }
        // The key is a copy so later changes to the caller's tag cannot alter a cached key.
        CACHE.put(raw.copy(), compiled);
        return compiled;
    }

    private static CompoundTag upgradeTile(CompoundTag original) {
        original = original.copy();
        // Legacy signs stored plain text; each of Text1 to Text4 is wrapped as a JSON string
        // literal before the fixer runs, so "Hi" becomes "\"Hi\"" and a missing line becomes
        // "\"\"".
        if (original.getStringOr("id", "").equals("Sign")) {
            for (int line = 1; line <= 4; line++) {
                original.putString("Text" + line, new Gson().toJson(original.getStringOr("Text" + line, "")));
            }
        }
        // Upgrades from data version 99 to the running game's data version through the vanilla
        // block-entity fixers.
        Dynamic<Tag> updated = DataFixers.getDataFixer().update(References.BLOCK_ENTITY,
                new Dynamic<Tag>(NbtOps.INSTANCE, original.copy()), 99,
                SharedConstants.getCurrentVersion().dataVersion().version());
        if (updated.getValue() instanceof CompoundTag tag) {
            return tag.copy();
        }
        throw new IllegalArgumentException("Invalid upgraded village tile");
    }

    public static void place(ServerLevelAccessor level, BlockPos origin, BoundingBox box, Rotation rotation,
            CompoundTag raw) {
        if (box == null) {
            throw new IllegalArgumentException("Village placement requires explicit admitted bounds");
        }
        var template = compile(raw, level.registryAccess());
        var source = template.source();
        int width = source.width(), length = source.length();
        // The sampler lets the plateau planner read terrain per column; columns outside the box
        // report the origin height with dirt under grass, so nothing outside the admitted bounds
        // is read.
        var plan = NativeVillagePlateau.plan(level.getLevel().getSeed(), origin, width, length,
                level.getMinY(), level.getMaxY(), (x, z) -> {
            if (x < box.minX() || x > box.maxX() || z < box.minZ() || z > box.maxZ()) {
                return new NativeVillagePlateau.Surface(origin.getY(), Blocks.DIRT.defaultBlockState(),
                        Blocks.GRASS_BLOCK.defaultBlockState());
            }
            // Inside the box every column's chunk must already exist; a missing chunk aborts
            // placement instead of generating one.
            if (!level.hasChunk(x >> 4, z >> 4)) {
                throw new IllegalStateException("Village collar is not ready");
            }
            // Fully loaded chunks use the live ocean-floor heightmap, while chunks still
            // generating use the worldgen variant.
            int y = level.getHeight(level.getChunk(x >> 4, z >> 4) instanceof LevelChunk
                    ? Heightmap.Types.OCEAN_FLOOR : Heightmap.Types.OCEAN_FLOOR_WG, x, z);
            var top = level.getBlockState(new BlockPos(x, y - 1, z));
            var subsoil = level.getBlockState(new BlockPos(x, y - 2, z));
            // The block two below the surface is reused as filler only if it is solid-looking: not
            // air, no fluid, no block entity, and it dampens light; otherwise dirt is used. Air on
            // top is replaced by grass.
            var filler = !subsoil.isAir() && subsoil.getFluidState().isEmpty() && !subsoil.hasBlockEntity()
                    && subsoil.getLightDampening() > 0 ? subsoil : Blocks.DIRT.defaultBlockState();
            return new NativeVillagePlateau.Surface(y, filler,
                    top.isAir() ? Blocks.GRASS_BLOCK.defaultBlockState() : top);
        });
        for (var write : plan.writes()) {
            // Plateau writes are clipped to the box and sent with client updates only, without
            // neighbor update flags.
            if (box.isInside(write.position())) {
                level.setBlock(write.position(), write.state(), Block.UPDATE_CLIENTS);
            }
        }
        var nativeTemplate = new CQStructureLoader();
        nativeTemplate.size = new BlockPos(width, source.height(), length);
        for (var cell : template.cells()) {
            // Copying here keeps the cached template's NBT unchanged across placements.
            var data = cell.data() == null ? null : cell.data().copy();
            if (data != null && data.contains("legacy_source")) {
                var payload = data.getCompoundOrEmpty("legacy_source").copy();
                payload.putInt("OriginX", origin.getX());
                payload.putInt("OriginY", origin.getY());
                payload.putInt("OriginZ", origin.getZ());
                // Rotation ordinals run NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90, so
                // for example CLOCKWISE_180 is stored as 180 degrees.
                payload.putInt("RotationDegrees", rotation.ordinal() * 90);
                data.put("legacy_source", payload);
            }
            if (data != null && cell.state().getBlock() == ModBlocks.TABLE.get()) {
                // Each quarter turn adds 4 of the 16 rotation steps; a stored 14 with
                // COUNTERCLOCKWISE_90 gives 14 + 12 = 26, and floorMod yields 10.
                data.putByte("rotation", (byte) Math.floorMod(
                        data.getByteOr("rotation", (byte) 0) + rotation.ordinal() * 4, 16));
            }
            nativeTemplate.blocks.add(new CQStructureLoader.BlockInfo(cell.state(), data, cell.pos()));
        }
        nativeTemplate.placeInWorld(level, origin, box, rotation, false);
    }

    private VillagePlacement() { }
}
