/*
 * Builds a packaged quest schematic next to a village NPC and records it as a generated structure.
 * start checks the schematic name, then loads the template NBT from server resources into a
 * CQStructureLoader. It takes the origin from the NPC home or from a named authored position. It
 * then refuses the build on oversize, inhabited chunks, the structure authority snapshot, existing
 * block entities, or when no registered cqrepoured structure names this template. Only when all
 * checks pass and the snapshot still matches are blocks placed, the start attached to the source
 * chunk, and references added to the covered chunks.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.example.chocolatequest.world.structure.CQStructureLoader;
import com.example.chocolatequest.world.structure.generation.piece.CQRTemplatePiece;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hu.belnevik.battletowers.TowerSafety;
import hu.belnevik.structureauthority.Catalog;
import hu.belnevik.structureauthority.StructureAuthority;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public final class VillageBuilders {
    public static void start(ServerPlayer player, LegacyVillageNpc npc, String schematic, String position, int speed) {
        ServerLevel level = (ServerLevel) npc.level();
        // Only letters, digits, underscore, slash and hyphen pass, and any '..' is refused, so the
        // name stays inside the cqrepoured structure folder.
        if (schematic.contains("..") || !schematic.matches("[A-Za-z0-9_/-]+")) throw new IllegalArgumentException("Invalid packaged schematic name");
        // Example: "house" and "structure/house" both become cqrepoured:structure/house.nbt; the
        // prefix is added only when missing.
        String path = schematic.startsWith("structure/") ? schematic : "structure/" + schematic;
        Identifier template = Identifier.parse("cqrepoured:" + path + (path.endsWith(".nbt") ? "" : ".nbt"));
        CompoundTag data;
        // A missing resource or unreadable compressed NBT is rethrown as IllegalArgumentException
        // naming the schematic.
        try (InputStream input = level.getServer().getResourceManager().getResourceOrThrow(template).open()) {
            data = NbtIo.readCompressed(input, NbtAccounter.unlimitedHeap());
        } catch (Exception exception) { throw new IllegalArgumentException("Original schematic is not packaged: " + schematic, exception); }
        CQStructureLoader structure = new CQStructureLoader();
        structure.readFromNBT(data);
        BlockPos size = structure.size;
        // Each dimension must be at least 1 and the volume at most 32768 blocks, e.g. 32x32x32;
        // the long cast keeps the product from overflowing int.
        if (size.getX() < 1 || size.getZ() < 1 || size.getY() < 1 || (long) size.getX() * size.getY() * size.getZ() > 32768L) throw new IllegalArgumentException("Quest construction exceeds per-action bound");
        BlockPos origin = npc.home();
        // An empty position keeps the home origin; otherwise the first AI_positions entry with
        // that name supplies x, y, z (missing ones default to 0) for npc.relative.
        if (!position.isEmpty()) {
            boolean match = false;
            for (Tag raw : npc.original().getListOrEmpty("AI_positions")) {
                if (raw instanceof CompoundTag coordinate && coordinate.getStringOr("name", "").equals(position)) {
                    origin = npc.relative(coordinate.getIntOr("x", 0), coordinate.getIntOr("y", 0), coordinate.getIntOr("z", 0));
                    match = true;
                    break;
                }
            }
            if (!match) throw new IllegalArgumentException("Unknown authored NPC build coordinate: " + position);
        }
        // Pads the footprint by 16 blocks on x and z and 8 below, none above. Example: origin
        // (100,64,200), size (10,5,10) gives x 84..126, y 56..69, z 184..226.
        BoundingBox box = new BoundingBox(origin.getX() - 16, origin.getY() - 8, origin.getZ() - 16,
                origin.getX() + size.getX() + 16, origin.getY() + size.getY(), origin.getZ() + size.getZ() + 16);
        // The margin adds 8 more on x and z; it drives the chunk and reservation checks, while the
        // box drives the block entity scan, placement and references.
        BoundingBox margin = new BoundingBox(box.minX() - 8, box.minY(), box.minZ() - 8, box.maxX() + 8, box.maxY(), box.maxZ() + 8);
        // >> 4 turns block into chunk coordinates, flooring negatives; margin x 76..134 spans
        // chunks 4..8. Any chunk with nonzero inhabited time aborts.
        for (int x = margin.minX() >> 4; x <= margin.maxX() >> 4; x++)
            for (int z = margin.minZ() >> 4; z <= margin.maxZ() >> 4; z++) {
                LevelChunk chunk = level.getChunk(x, z);
                if (chunk.getInhabitedTime() > 0L) throw new IllegalStateException("Quest construction cannot replace previously inhabited chunks");
            }
        // This snapshot is compared again just before placement, so a change during the remaining
        // checks stops the build.
        TowerSafety.Snapshot authority = StructureAuthority.current(level);
        if (!authority.complete() || !StructureAuthority.canReserve(level, margin, authority)) throw new IllegalStateException("Protected structure or pending generation occupies the build area");
        // Scans the whole padded box, not only the footprint.
        for (BlockPos inspect : BlockPos.betweenClosed(box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ()))
            if (level.getBlockEntity(inspect) != null) throw new IllegalStateException("Quest construction cannot replace a block entity");
        // The original schematic identity lives in the structure template reference;
        // choose the registered structure whose definition names this exact file.
        Registry<Structure> registry = level.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        Structure audited = null;
        // Keeps the first cqrepoured structure whose worldgen JSON template string equals the
        // identifier built above; unreadable definitions are skipped.
        for (Holder.Reference<Structure> candidate : registry.listElements().toList()) {
            Identifier id = candidate.key().identifier();
            if (!id.getNamespace().equals("cqrepoured")) continue;
            try (InputStream definition = level.getServer().getResourceManager().getResourceOrThrow(Identifier.parse("cqrepoured:worldgen/structure/" + id.getPath() + ".json")).open()) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(definition, StandardCharsets.UTF_8)).getAsJsonObject();
                if (!json.has("template") || !json.get("template").getAsString().equals(template.toString())) continue;
                audited = candidate.value(); break;
            } catch (IOException ignored) {}
        }
        // The source chunk holds the footprint's horizontal centre; + binds before >>, so
        // (100+5)>>4 = 6 and (200+5)>>4 = 12, min corner (96,192). The padded box must stay within
        // pieceRadius of that corner on x and z, and the start holds one template piece covering
        // the box.
        if(audited==null) throw new IllegalArgumentException("Quest schematic has no audited registered structure source"); Identifier auditedId=registry.getKey(audited); Catalog.Rule rule=StructureAuthority.catalog(level).rules.get(auditedId.toString()); ChunkPos source=new ChunkPos(origin.getX()+size.getX()/2>>4, origin.getZ()+size.getZ()/2>>4); int radius=rule.pieceRadius(); if(box.minX()<source.getMinBlockX()-radius||box.maxX()>source.getMinBlockX()+radius||box.minZ()<source.getMinBlockZ()-radius||box.maxZ()>source.getMinBlockZ()+radius) throw new IllegalArgumentException("Build coordinate exceeds the audited source radius"); CQRTemplatePiece startingPiece=new CQRTemplatePiece(template, origin, box, null, false, origin.getY()); StructureStart start = new StructureStart(audited, source, 0, new PiecesContainer(List.of(startingPiece)));
        // Nothing in the world has changed yet, so failing here leaves no partial build.
        if (!StructureAuthority.stillMatches(level, authority)) throw new IllegalStateException("Structure certificate changed");
        structure.placeInWorld(level, origin, box, Rotation.NONE, false);
        // The start lives only in the source chunk; every chunk the box overlaps gets a reference
        // to its packed position.
        level.getChunk(source.x(), source.z()).setStartForStructure(audited, start);
        for (int x = box.minX() >> 4; x <= box.maxX() >> 4; x++)
            for (int z = box.minZ() >> 4; z <= box.maxZ() >> 4; z++)
                level.getChunk(x, z).addReferenceForStructure(audited, source.pack());
    }

    private VillageBuilders() {}
}
