// Stand-in for the maker's library's StructureAuthority: reserves build areas against the level's structure starts.
package hu.belnevik.structureauthority;

import com.google.gson.JsonParser;

import hu.belnevik.battletowers.TowerSafety;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureAuthority {
    private static final Map<ServerLevel, Catalog> CATALOGS = new WeakHashMap<>();

    public static TowerSafety.Snapshot current(ServerLevel level) {
        Map<Long, Map<Structure, StructureStart>> starts = new HashMap<>();
        Map<Long, Map<Structure, Set<Long>>> references = new HashMap<>();
        for (LevelChunk chunk : level.getChunkSource().getLoadedChunks()) {
            long pos = chunk.getPos().pack();
            if (!chunk.getAllStarts().isEmpty()) starts.put(pos, new HashMap<>(chunk.getAllStarts()));
            chunk.getAllReferences().forEach((structure, sources) -> references.computeIfAbsent(pos, p -> new HashMap<>())
                    .put(structure, new HashSet<>(sources)));
        }
        return new TowerSafety.Snapshot(starts, references);
    }

    /** False when the box meets an existing structure start's box. */
    public static boolean canReserve(ServerLevel level, BoundingBox box, TowerSafety.Snapshot snapshot) {
        return snapshot.starts().values().stream().flatMap(m -> m.values().stream()).noneMatch(start -> start.getBoundingBox().intersects(box));
    }

    /** False when the level's structure state changed since the snapshot. */
    public static boolean stillMatches(ServerLevel level, TowerSafety.Snapshot snapshot) {
        return current(level).equals(snapshot);
    }

    /** The rules of the level's registered structures, each's piece radius read from its worldgen/structure JSON ("piece_radius", else 0). */
    public static Catalog catalog(ServerLevel level) {
        return CATALOGS.computeIfAbsent(level, l -> {
            Catalog catalog = new Catalog();
            l.registryAccess().lookupOrThrow(Registries.STRUCTURE).listElements().forEach(structure -> {
                Identifier id = structure.key().identifier();
                try (var in = l.getServer().getResourceManager().getResourceOrThrow(Identifier.fromNamespaceAndPath(id.getNamespace(),
                        "worldgen/structure/" + id.getPath() + ".json")).open()) {
                    var json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    catalog.rules.put(id.toString(), new Catalog.Rule(id.toString(), json.has("piece_radius") ? json.get("piece_radius").getAsInt() : 0));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return catalog;
        });
    }
}
