/*
 * Reads a compressed NBT schematic in the "Alpha" materials format. It checks the dimensions, the
 * array lengths and a named id mapping, then turns every position into a Cell holding the legacy
 * name, numeric id and metadata. Cells are kept in one flat list indexed by y, x, z, so at() and
 * the neighbour walks for doors and leaves can address them directly. resolveVanillaCell upgrades
 * a vanilla cell's id:meta pair through the game's flattening table and data fixer. It then
 * patches states that depend on neighbours or tile data: door halves, leaf distance, skulls and
 * beds. The source tag is copied on the way in and on every getter, so edits by callers never
 * reach the stored copy.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.mojang.serialization.Dynamic;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.SharedConstants;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.datafix.DataFixers;
import net.minecraft.util.datafix.fixes.BlockStateData;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.WallSkullBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.Property;

/** Loads and validates an original Alpha-format legacy schematic. */
public final class NativeLegacyVillageTemplate {

    private final String name;
    private final int width;
    private final int height;
    private final int length;
    private final List<Cell> cells;
    private final Map<Integer, String> mapping;
    private final CompoundTag source;

    /**
     * The compact constructor stores an immutable copy of the position and rejects a null name;
     * after decode, metadata is always 0 to 15.
     */
    public record Cell(BlockPos local, String legacyName, int legacyId, int metadata) {
        public Cell { local = local.immutable(); Objects.requireNonNull(legacyName); }
        /**
         * A cell with this name leaves whatever block the world already has at that spot.
         */
        public boolean keepsExistingWorld() { return legacyName.equals("chocolateQuest:none"); }
        /**
         * This is a prefix test only; resolveVanilla also requires the id to be between 0 and 255.
         */
        public boolean vanilla() { return legacyName.startsWith("minecraft:"); }
    }

    private NativeLegacyVillageTemplate(String name, int width, int height, int length, List<Cell> cells,
            Map<Integer, String> mapping, CompoundTag source) {
        this.name = name; this.width = width; this.height = height; this.length = length;
        this.cells = List.copyOf(cells); this.mapping = Map.copyOf(mapping); this.source = source.copy();
    }

    public String name() { return name; }
    public int width() { return width; }
    public int height() { return height; }
    public int length() { return length; }
    public List<Cell> cells() { return cells; }
    public Map<Integer, String> idMapping() { return mapping; }
    /**
     * Each call returns a fresh copy, and a missing list gives an empty ListTag.
     */
    public CompoundTag original() { return source.copy(); }
    public ListTag blockEntities() { return source.getListOrEmpty("TileEntities").copy(); }
    public ListTag entities() { return source.getListOrEmpty("Entities").copy(); }

    public static NativeLegacyVillageTemplate read(InputStream input) throws IOException {
        // The accounter caps the decoded tag at 16 MiB, which bounds the memory a compressed
        // stream can expand into.
        return decode(NbtIo.readCompressed(input, NbtAccounter.create(16 * 1024 * 1024)));
    }

    public static NativeLegacyVillageTemplate decode(CompoundTag source) {
        // A missing Materials tag reads as "" and is rejected along with any other value.
        if (!source.getStringOr("Materials", "").equals("Alpha")) throw new IllegalArgumentException("Expected original Alpha schematic");
        int w = source.getIntOr("Width", 0), h = source.getIntOr("Height", 0), l = source.getIntOr("Length", 0);
        // Missing dimensions read as 0 and fail the check, so the largest template is 128 × 128 ×
        // 128 = 2,097,152 cells.
        if (w < 1 || h < 1 || l < 1 || w > 128 || h > 128 || l > 128) throw new IllegalArgumentException("Unsupported village dimensions");
        int count = Math.multiplyExact(Math.multiplyExact(w, h), l);
        // Blocks and Data are required; orElseThrow throws if either array is absent.
        byte[] blocks = source.getByteArray("Blocks").orElseThrow(), meta = source.getByteArray("Data").orElseThrow();
        // The optional Add array supplies high bits for ids above 255.
        byte[] high = source.getByteArray("Add").orElse(null);
        if (blocks.length != count || meta.length != count || (high != null && high.length != count)) {
            throw new IllegalArgumentException("Schematic array length mismatch");
        }
        HashMap<Integer, String> names = new HashMap<>();
        for (Tag entry : source.getListOrEmpty("IDMapping")) {
            if (!(entry instanceof CompoundTag tag)) throw new IllegalArgumentException("Noncompound ID mapping");
            // An id must be between 0 and 32767. A name needs a namespace (a ':' after at least
            // one character). putIfAbsent returning non-null catches a repeated id.
            int id = tag.getIntOr("ItemId", -1); String name = tag.getStringOr("ItemType", "");
            if (id < 0 || id > Short.MAX_VALUE || name.indexOf(':') < 1 || names.putIfAbsent(id, name) != null)
                throw new IllegalArgumentException("Invalid or duplicated ID mapping");
        }
        // Without names no numeric id can be resolved, so an empty mapping is refused up front.
        if (names.isEmpty()) throw new IllegalArgumentException("Original named ID mapping required");
        ArrayList<Cell> cells = new ArrayList<>(count);
        // Schematic arrays are ordered y, z, x; cells are stored y, x, z (see at()).
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) for (int z = 0; z < l; z++) {
            // The source index for w=4, l=3 at x=1, y=2, z=1 is 2·12 + 1·4 + 1 = 29. The id joins
            // the unsigned low byte with Add shifted up 8 bits, e.g. Blocks 42 and Add 1 give 298,
            // and the short cast limits it to 16 bits.
            int index = y * w * l + z * w + x, id = (short) ((blocks[index] & 255) ^ (high == null ? 0 : high[index] << 8));
            // Metadata is read unsigned, so any byte above 15 fails the check on the next line.
            String name = names.get(id); int data = meta[index] & 255;
            if (name == null || data > 15) throw new IllegalArgumentException("Unmapped block/metadata at " + x + "," + y + "," + z + ": " + id + ":" + data);
            cells.add(new Cell(new BlockPos(x, y, z), name, id, data));
        }
        // A missing Name becomes "".
        return new NativeLegacyVillageTemplate(source.getStringOr("Name", ""), w, h, l, cells, names, source);
    }

    public Cell at(int x, int y, int z) {
        if (x < 0 || y < 0 || z < 0 || x >= width || y >= height || z >= length) throw new IllegalArgumentException("Cell outside authored template");
        // This matches the y, x, z loop in decode. With width 4 and length 3, the cell at (1, 2,
        // 1) is at (2·4 + 1)·3 + 1 = 28.
        return cells.get((y * width + x) * length + z);
    }

    /**
     * Resolves a vanilla cell to a current block state, pairing door halves, recomputing leaf
     * distance from the template's logs and mapping legacy beds to red beds.
     */
    public BlockState resolveVanillaCell(Cell cell, HolderLookup.Provider lookup) {
        // Skulls skip the generic upgrade because their kind and rotation come from the tile
        // entity, not from metadata.
        if (cell.legacyName().equals("minecraft:skull")) return skull(cell);
        // resolveVanilla throws for non-vanilla cells, so callers must route only vanilla cells
        // here.
        BlockState state = resolveVanilla(cell, lookup);
        if (cell.legacyName().equals("minecraft:wooden_door") || cell.legacyName().equals("minecraft:iron_door")) {
            // Legacy door halves split their state: the lower half holds facing/open, the upper hinge/powered.
            int lowerY = cell.local().getY() - ((cell.metadata() & 8) != 0 ? 1 : 0);
            // at() throws if a door on the template's edge has its partner outside it.
            Cell lower = at(cell.local().getX(), lowerY, cell.local().getZ());
            Cell upper = at(cell.local().getX(), lowerY + 1, cell.local().getZ());
            // Both halves must be the same door, with the upper bit clear below and set above.
            if (!lower.legacyName().equals(cell.legacyName()) || !upper.legacyName().equals(cell.legacyName())
                    || (lower.metadata() & 8) != 0 || (upper.metadata() & 8) == 0) {
                throw new IllegalArgumentException("Unpaired authored door at " + cell.local());
            }
            // Facing comes from the lower half's own upgraded state. Open comes from lower bit 4,
            // hinge from upper bit 1 (set means right) and powered from upper bit 2. Lower 6 and
            // upper 9 give an open door with a right hinge that is not powered.
            BlockState low = resolveVanilla(lower, lookup);
            state = state.setValue(DoorBlock.FACING, low.getValue(DoorBlock.FACING))
                    .setValue(DoorBlock.OPEN, (lower.metadata() & 4) != 0)
                    .setValue(DoorBlock.HINGE, (upper.metadata() & 1) != 0 ? DoorHingeSide.RIGHT : DoorHingeSide.LEFT)
                    .setValue(DoorBlock.POWERED, (upper.metadata() & 2) != 0);
        }
        // This replaces the placeholder distance of 7 that resolveVanilla writes for leaves.
        if (leaves(cell)) state = state.setValue(LeavesBlock.DISTANCE, leafDistance(cell));
        if (cell.legacyName().equals("minecraft:bed")) {
            // Every legacy bed becomes a red bed, keeping the facing, part and occupied values of
            // the upgraded state; a missing red bed block is a startup fault, not bad input.
            Identifier red = Identifier.parse("minecraft:red_bed");
            if (!BuiltInRegistries.BLOCK.containsKey(red)) throw new IllegalStateException("Native red bed missing");
            state = BuiltInRegistries.BLOCK.getValue(red).defaultBlockState()
                    .setValue(BedBlock.FACING, state.getValue(BedBlock.FACING))
                    .setValue(BedBlock.PART, state.getValue(BedBlock.PART))
                    .setValue(BedBlock.OCCUPIED, state.getValue(BedBlock.OCCUPIED));
        }
        return state;
    }

    private static boolean leaves(Cell cell) {
        return cell.legacyName().equals("minecraft:leaves") || cell.legacyName().equals("minecraft:leaves2");
    }

    /** Breadth-first search through connected leaves to the nearest log; 7 if none is within 6 steps. */
    private int leafDistance(Cell start) {
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        HashMap<BlockPos, Integer> distances = new HashMap<>();
        queue.add(start.local());
        distances.put(start.local(), 0);
        while (!queue.isEmpty()) {
            BlockPos pos = queue.remove();
            // The start has distance 0, so its direct neighbours are at 1.
            int distance = distances.get(pos) + 1;
            // Positions already at 6 are not expanded, so a log seven steps away is never reached
            // and the method falls through to 7.
            if (distance > 6) continue;
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.relative(direction);
                // Neighbours outside the template are skipped, so logs in the surrounding world
                // are never counted.
                if (next.getX() < 0 || next.getY() < 0 || next.getZ() < 0 || next.getX() >= width
                        || next.getY() >= height || next.getZ() >= length) continue;
                Cell cell = at(next.getX(), next.getY(), next.getZ());
                // Breadth-first order makes the first log found the nearest one along a path of
                // leaves; a leaf two leaves away from a log sees it at distance 2.
                if (cell.legacyName().equals("minecraft:log") || cell.legacyName().equals("minecraft:log2")) return distance;
                // Only leaves carry the path on. putIfAbsent keeps the first, shortest distance,
                // and no position is queued twice.
                if (leaves(cell) && distances.putIfAbsent(next, distance) == null) queue.add(next);
            }
        }
        return 7;
    }

    private BlockState skull(Cell cell) {
        CompoundTag tile = null;
        // Tile entities missing a coordinate read as -1 and never match a template cell.
        for (Tag value : source.getListOrEmpty("TileEntities")) {
            if (value instanceof CompoundTag t && t.getIntOr("x", -1) == cell.local().getX()
                    && t.getIntOr("y", -1) == cell.local().getY() && t.getIntOr("z", -1) == cell.local().getZ()) {
                // Two tiles at one position make the skull ambiguous, so it is rejected.
                if (tile != null) throw new IllegalArgumentException("Duplicate skull tile");
                tile = t;
            }
        }
        if (tile == null || !tile.getStringOr("id", "").equals("Skull")) throw new IllegalArgumentException("Authored skull tile required");
        // A missing SkullType or Rot reads as 0, which is a skeleton skull with rotation 0.
        int type = tile.getIntOr("SkullType", 0), rotation = tile.getIntOr("Rot", 0);
        if (rotation < 0 || rotation > 15) throw new IllegalArgumentException("Invalid authored skull rotation");
        // Metadata 1 is a floor skull; wall skulls use 2 to 5 for their facing below.
        boolean floor = cell.metadata() == 1;
        Block block = switch (type) {
            case 0 -> floor ? Blocks.SKELETON_SKULL : Blocks.SKELETON_WALL_SKULL;
            case 1 -> floor ? Blocks.WITHER_SKELETON_SKULL : Blocks.WITHER_SKELETON_WALL_SKULL;
            case 2 -> floor ? Blocks.ZOMBIE_HEAD : Blocks.ZOMBIE_WALL_HEAD;
            case 3 -> floor ? Blocks.PLAYER_HEAD : Blocks.PLAYER_WALL_HEAD;
            case 4 -> floor ? Blocks.CREEPER_HEAD : Blocks.CREEPER_WALL_HEAD;
            default -> throw new IllegalArgumentException("Unknown legacy skull type: " + type);
        };
        // Floor skulls take the 16-step rotation straight from the tile.
        if (floor) return block.defaultBlockState().setValue(SkullBlock.ROTATION, rotation);
        // Any wall metadata other than 2 to 5 throws.
        Direction facing = switch (cell.metadata()) { case 2 -> Direction.NORTH; case 3 -> Direction.SOUTH;
            case 4 -> Direction.WEST; case 5 -> Direction.EAST; default -> throw new IllegalArgumentException("Invalid legacy skull facing"); };
        return block.defaultBlockState().setValue(WallSkullBlock.FACING, facing);
    }

    public static BlockState resolveVanilla(Cell cell, HolderLookup.Provider lookup) {
        // Only minecraft-named cells with ids 0 to 255 are accepted, so id << 4 | meta packs into
        // 12 bits. For example, id 35 meta 14 gives 574.
        if (!cell.vanilla() || cell.legacyId() < 0 || cell.legacyId() > 255) throw new IllegalArgumentException("Explicit custom-state binding required: " + cell.legacyName());
        // Flatten the legacy id:meta and upgrade it from data version 1451 to the current one.
        Dynamic<Tag> flattened = BlockStateData.getTag(cell.legacyId() << 4 | cell.metadata()).convert(NbtOps.INSTANCE);
        Dynamic<Tag> updated = DataFixers.getDataFixer().update(References.BLOCK_STATE, flattened, 1451,
                SharedConstants.getCurrentVersion().dataVersion().version());
        // A block-state fix is expected to yield a compound; anything else is treated as an
        // internal failure.
        if (!(updated.getValue() instanceof CompoundTag tag)) throw new IllegalStateException("Native block-state data fix did not return a compound");
        // The fixer's tag is copied before the leaf edits below change it.
        tag = tag.copy();
        // Legacy leaves carry decay flags that current leaves lack. decayable=false becomes
        // persistent=true, both old flags are removed, and distance is set to 7 until
        // resolveVanillaCell computes it.
        if (leaves(cell)) {
            CompoundTag properties = tag.getCompoundOrEmpty("Properties").copy();
            String decayable = properties.getStringOr("decayable", "");
            // A missing or odd decay flag throws rather than guessing persistence.
            if (!decayable.equals("true") && !decayable.equals("false")) throw new IllegalArgumentException("Legacy leaf decay flag missing");
            properties.remove("check_decay"); properties.remove("decayable");
            properties.putString("persistent", Boolean.toString(decayable.equals("false")));
            properties.putString("distance", "7");
            tag.put("Properties", properties);
        }
        // The block id is read from "id", falling back to "Name"; tryParse gives null for a
        // malformed id.
        Identifier id = Identifier.tryParse(tag.getStringOr("id", tag.getStringOr("Name", "")));
        if (id == null || !BuiltInRegistries.BLOCK.containsKey(id)) throw new IllegalArgumentException("Unregistered upgraded block: " + tag);
        Block block = BuiltInRegistries.BLOCK.getValue(id);
        // Each property name and value is checked against the block's state definition before
        // parsing, so an unsupported one is reported with the whole tag. Lowercase "properties" is
        // read when present, otherwise "Properties".
        for (var property : (tag.contains("properties") ? tag.getCompoundOrEmpty("properties") : tag.getCompoundOrEmpty("Properties")).entrySet()) {
            Property<?> definition = block.getStateDefinition().getProperty(property.getKey());
            // A property value that is not a string throws here.
            String value = property.getValue().asString().orElseThrow();
            if (definition == null || definition.getValue(value).isEmpty()) throw new IllegalArgumentException("Unsupported upgraded block property: " + tag);
        }
        BlockState state = BlockState.CODEC.parse(lookup.createSerializationContext(NbtOps.INSTANCE), tag).getOrThrow();
        // Only a legacy air cell may resolve to air; air anywhere else is treated as a failed
        // conversion.
        if (state.isAir() && !cell.legacyName().equals("minecraft:air")) throw new IllegalArgumentException("Unexpected legacy-to-air fallback: " + cell);
        return state;
    }
}
