/*
 * The sample schematic placed turned on its foundation, bad schematics refused, and
 * the markers waking into the NPC, the roots and the banner once, or retrying a failed spawner.
 */
package hu.belnevik.cqrepoured.forge.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.chocolatequest.block.TableBlockEntity;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.WallSkullBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class VillagePlacementTest {
    /**
     * The placement origin shared by place, the spawner configuration and the position checks.
     */
    static final BlockPos O = new BlockPos(100, 64, 200);
    /**
     * Read by join; set only around the single tick in which the spawner must fail.
     */
    static boolean refuseWolves;

    /**
     * While refuseWolves is set, a wolf joining the level is refused, which makes the spawner's
     * spawn fail.
     */
    @SubscribeEvent
    public static boolean join(EntityJoinLevelEvent event) { return refuseWolves && event.getEntity() instanceof Wolf; }

    /** The host with a player and a grass floor at y 60 around O, which loads the chunks markers wait for. */
    static ServerLevel host(Path world) {
        MinecraftServer server = MinecraftServer.start(world, 7L, true);
        server.join("Steve");
        // Lays a 65 by 65 grass floor at y 60, from O - 16 to O + 48; flag 2 sends the change to
        // clients without neighbour updates.
        for (int x = -16; x <= 48; x++) for (int z = -16; z <= 48; z++)
            server.overworld().setBlock(O.offset(x, -4, z), Blocks.GRASS_BLOCK.defaultBlockState(), 2);
        return server.overworld();
    }

    static CompoundTag smithy() throws IOException {
        // Reads the sample schematic from the test resources; original() is the raw tag that the
        // refusal tests alter.
        try (var in = VillagePlacementTest.class.getResourceAsStream("/village/smithy.schematic")) {
            return NativeLegacyVillageTemplate.read(in).original();
        }
    }

    static void place(ServerLevel level, CompoundTag raw) {
        // The box spans x 92 to 116 and z 192 to 216 at full height, which is O offset by -8 to
        // 16, and the placement turns a quarter clockwise.
        VillagePlacement.place(level, O, new BoundingBox(92, -64, 192, 116, 319, 216), Rotation.CLOCKWISE_90, raw);
    }

    static BlockState at(ServerLevel level, int x, int y, int z) { return level.getBlockState(O.offset(x, y, z)); }

    static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        // The search box, x 0 to 200, y 0 to 128 and z 100 to 300, encloses everything placed
        // around O.
        return level.getEntitiesOfClass(type, new AABB(new Vec3(0, 0, 100), new Vec3(200, 128, 300)), e -> true);
    }

    @Test
    void placesTheTurnedVillageOnItsFoundation(@TempDir Path world) throws IOException {
        ServerLevel level = host(world);
        place(level, smithy());
        // Local (x, z) lands at (3 - z, x) under the quarter turn; facings turn south to west.
        BlockState lower = at(level, 3, 1, 0), upper = at(level, 3, 2, 0);
        assertEquals(Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.FACING, Direction.WEST)
                .setValue(DoorBlock.HINGE, DoorHingeSide.RIGHT), lower);
        assertEquals(lower.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), upper);
        assertEquals(Blocks.OAK_LOG, at(level, 3, 1, 1).getBlock());
        // The leaves from the schematic stay persistent at distance 1, while the ones above are
        // not persistent and sit at distance 2.
        assertEquals(Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, 1)
                .setValue(LeavesBlock.PERSISTENT, true), at(level, 3, 1, 2));
        assertEquals(Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, 2), at(level, 3, 2, 2));
        assertEquals(Blocks.WITHER_SKELETON_SKULL.defaultBlockState().setValue(SkullBlock.ROTATION, 8), at(level, 3, 1, 3));
        assertEquals(Blocks.SKELETON_WALL_SKULL.defaultBlockState().setValue(WallSkullBlock.FACING, Direction.WEST),
                at(level, 3, 1, 4));
        BlockState foot = Blocks.RED_BED.defaultBlockState().setValue(BedBlock.FACING, Direction.WEST);
        assertEquals(foot, at(level, 1, 1, 0));
        assertEquals(foot.setValue(BedBlock.PART, BedPart.HEAD), at(level, 0, 1, 0));
        // The dungeon brick keeps its authored variant 3.
        assertEquals(((NativeLegacyDungeonBrick) VillageContent.DUNGEON_BRICK.get()).authoredState(3), at(level, 1, 1, 1));
        // The table's 14 of 16 steps plus a quarter turn.
        assertEquals(2, ((TableBlockEntity) level.getBlockEntity(O.offset(1, 1, 2))).getRotation());
        // Cobblestone at y 64, grass at 63 and dirt at 61 come from the placement and its
        // foundation, above the host's grass floor at 60.
        assertEquals(Blocks.COBBLESTONE, at(level, 2, 0, 2).getBlock());
        assertTrue(at(level, 0, 0, 4).isAir(), "a chocolateQuest:none cell keeps the world");
        assertEquals(Blocks.GRASS_BLOCK, at(level, 2, -1, 2).getBlock());
        assertEquals(Blocks.DIRT, at(level, 2, -3, 2).getBlock());
        // The spawner marker keeps its authored tag plus the template name, the placement origin,
        // the 90-degree turn and its two entities.
        CompoundTag spawner = ((VillageMarker) level.getBlockEntity(O.offset(1, 1, 3))).original();
        assertEquals("CQSpawner", spawner.getCompoundOrEmpty("Tile").getStringOr("id", ""));
        assertEquals("smithy", spawner.getStringOr("Template", ""));
        assertEquals(List.of(100, 64, 200, 90), List.of(spawner.getIntOr("OriginX", 0), spawner.getIntOr("OriginY", 0),
                spawner.getIntOr("OriginZ", 0), spawner.getIntOr("RotationDegrees", 0)));
        assertEquals(2, spawner.getListOrEmpty("Entities").size());
        // The banner stand cell is likewise a marker that keeps its authored tile.
        assertEquals("bannerStand", ((VillageMarker) level.getBlockEntity(O.offset(1, 1, 4))).original()
                .getCompoundOrEmpty("Tile").getStringOr("id", ""));
    }

    @Test
    void refusesBadSchematics(@TempDir Path world) throws IOException {
        ServerLevel level = host(world);
        // Each case reads a fresh smithy, changes one thing and expects the start of the message.
        refused(level, "Expected original Alpha schematic", raw -> raw.putString("Materials", "Classic"));
        // 59 bytes cannot match the block count given by the schematic's dimensions.
        refused(level, "Schematic array length mismatch", raw -> raw.put("Blocks", new ByteArrayTag(new byte[59])));
        // Removing IDMapping entry 1 leaves block 4:0 at the origin without a mapping.
        refused(level, "Unmapped block/metadata at 0,0,0: 4:0", raw -> raw.getListOrEmpty("IDMapping").remove(1));
        // The door's upper half (index 40) made a second lower half.
        refused(level, "Unpaired authored door at", raw -> raw.getByteArray("Data").orElseThrow()[40] = 1);
    }

    @Test
    void theFoundationFillsEveryFootprintColumn() {
        BlockState dirt = Blocks.DIRT.defaultBlockState();
        // First air at 64 under a floor at 94: 30 blocks in each of the 10 by 10 columns, whatever the noise.
        for (long seed = 0; seed < 10; seed++) {
            // The floor is at y 94 over a 10 by 10 footprint, with world height -64 to 320 and
            // every surface at 64 made of dirt.
            var plan = NativeVillagePlateau.plan(seed, new BlockPos(0, 94, 0), 10, 10, -64, 320,
                    (x, z) -> new NativeVillagePlateau.Surface(64, dirt, dirt));
            // distinct counts each position once, so overlapping writes cannot push the total up
            // to 3000.
            assertEquals(3000, plan.writes().stream().map(NativeVillagePlateau.Write::position)
                    .filter(p -> p.getX() >= 0 && p.getX() < 10 && p.getZ() >= 0 && p.getZ() < 10).distinct().count());
        }
    }

    static void refused(ServerLevel level, String message, Consumer<CompoundTag> change) throws IOException {
        CompoundTag raw = smithy();
        change.accept(raw);
        // startsWith lets messages that end with coordinates, such as the door's, still match.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> place(level, raw)).getMessage().startsWith(message));
    }

    @Test
    void markersWakeIntoTheirNpcRootsAndBannerOnce(@TempDir Path world) throws IOException {
        ServerLevel level = host(world);
        place(level, smithy());
        // Three ticks give the markers time to wake.
        for (int i = 0; i < 3; i++) level.getServer().tick();
        LegacyVillageNpc npc = all(level, LegacyVillageNpc.class).getFirst();
        // O + (1.5, 1, 3.5): the NPC stands centred on its marker's block.
        assertEquals(new Vec3(101.5, 65, 203.5), npc.position());
        assertEquals(List.of("Smith", "smith.png"), List.of(npc.getDisplayName().getString(), npc.skin()));
        assertEquals(30.0F, npc.getMaxHealth());
        assertEquals(Items.IRON_SWORD, npc.getMainHandItem().getItem());
        ItemFrame frame = all(level, ItemFrame.class).getFirst();
        assertEquals(List.of(Items.IRON_SWORD, 3), List.of(frame.getItem().getItem(), frame.getRotation()));
        assertEquals(5.0F, all(level, Wolf.class).getFirst().getHealth());
        NativeVillageBanner banner = all(level, NativeVillageBanner.class).getFirst();
        assertEquals(List.of(3, 135.0F), List.of(banner.bannerType(), banner.getYRot()));
        // Both marker cells are air once the markers have woken.
        assertTrue(at(level, 1, 1, 3).isAir() && at(level, 1, 1, 4).isAir());
        // The structure's roots were recorded: asking again adds none.
        VillageActors.activateRoots(level, smithy().getListOrEmpty("Entities"), O, 90);
        assertEquals(List.of(1, 1, 1), List.of(all(level, ItemFrame.class).size(), all(level, Wolf.class).size(),
                all(level, LegacyVillageNpc.class).size()));
    }

    @Test
    void aFailedSpawnerStaysAndRetriesAfter200Ticks(@TempDir Path world) throws Exception {
        ServerLevel level = host(world);
        // Registers join so that refuseWolves takes effect.
        MinecraftForge.EVENT_BUS.register(VillagePlacementTest.class);
        BlockPos pos = O.offset(2, 1, 2);
        level.setBlock(pos, VillageContent.MARKER.get().defaultBlockState(), 2);
        VillageMarker marker = (VillageMarker) level.getBlockEntity(pos);
        // A CQSpawner for an NPC whose roots are a wolf carrying a second wolf, which is why two
        // wolves appear when it succeeds.
        marker.configure(TagParser.parseCompoundFully("{Tile:{id:\"CQSpawner\",mobData:{id:\"CQ_npc\"}},"
                + "Entities:[{id:\"Wolf\",Pos:[1d,1d,1d],Passengers:[{id:\"minecraft:wolf\",Pos:[101d,65d,201d]}]}],OriginX:100,OriginY:64,OriginZ:200}"));
        refuseWolves = true;
        // The only tick with wolves refused, so the first spawn attempt fails.
        level.getServer().tick();
        refuseWolves = false;
        // After 199 more ticks, 200 in all, the marker is still in place and no NPC exists.
        for (int i = 0; i < 199; i++) level.getServer().tick();
        assertEquals(marker, level.getBlockEntity(pos));
        assertTrue(all(level, LegacyVillageNpc.class).isEmpty());
        // The 201st tick, 200 after the failure, spawns the NPC and both wolves and removes the
        // marker.
        level.getServer().tick();
        assertEquals(List.of(2, 1), List.of(all(level, Wolf.class).size(), all(level, LegacyVillageNpc.class).size()));
        assertTrue(level.getBlockState(pos).isAir());
    }
}
