/*
 * A village NPC spawned from authored data and ticked by the server; then the rules it
 * lives by: targeting by team, schedule, routine and party, save and load.
 */
package hu.belnevik.cqrepoured.forge.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Optional;
import java.util.UUID;

import com.example.chocolatequest.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntitySpawnRequest;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts its own server, so state such as reputation, quest data and day time never
 * carries over between tests.
 */
class NpcLifeTest {
    /**
     * JUnit gives every test method a new instance, so each server gets a fresh, empty world
     * directory.
     */
    @TempDir
    Path world;

    /**
     * Shared with the magic tests; a failed addFreshEntity fails the calling test at once instead
     * of returning an NPC that is not in the level.
     */
    static LegacyVillageNpc spawn(ServerLevel level, String snbt, BlockPos at, int rotation) throws Exception {
        // The caller passes bare fields with no braces, which are appended after the fixed legacy
        // id; for example "team:'bandit'" becomes {id:'chocolateQuest.CQ_npc',team:'bandit'}.
        CompoundTag tag = TagParser.parseCompoundFully("{id:'chocolateQuest.CQ_npc'," + snbt + "}");
        var npc = (LegacyVillageNpc) VillageActors.create(level, tag, at, rotation);
        assertTrue(level.addFreshEntity(npc));
        return npc;
    }

    /**
     * Ticks exactly the given number of times, with no early exit, unlike the bounded waits that
     * stop on a condition.
     */
    static void run(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /**
     * One NPC carries nearly every authored field, so the first block of asserts shows how each
     * tag value is mapped onto the entity.
     */
    @Test
    void banditIsConfiguredShootsAndItsDeathCounts() throws Exception {
        var server = MinecraftServer.start(world, 1L, true);
        var level = server.overworld();
        var steve = server.join("Steve");
        steve.setPos(18.5, 64, 12.5);
        // speed:250 ends up as a movement speed of 0.25, and HealF:25 sets the current health
        // below the maximum of 30.
        var npc = spawn(level, "displayName:'Bandit',texture:'bandit.png',model:1,team:'bandit',repFriendly:1,"
                + "repOnKill:7,health:30,speed:250,HealF:25f,sizeModifier:1f,homeX:2,homeY:0,homeZ:1,homeDist:8,AIMode:5,"
                + "Rotation:[45f,0f],EquipementMap:['chocolateQuest:revolver'],Equipment:[{id:4100s,Count:1b}],"
                + "leftHand:{name:'chocolateQuest:daggerIron',Count:1b},Attributes:[{Name:'generic.attackDamage',Base:4d}]",
                new BlockPos(10, 64, 10), 90);
        assertEquals("Bandit", npc.getDisplayName().getString());
        assertEquals("bandit.png", npc.skin());
        assertEquals(1, npc.race());
        assertEquals(30F, npc.getMaxHealth());
        assertEquals(25F, npc.getHealth());
        assertEquals(0.25, npc.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(4, npc.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // The expected scale is exactly 1.5 × 7 / 9, about 1.1667, so a sizeModifier of 1 does not
        // give a scale of 1.
        assertEquals(1.5 * 7 / 9, npc.getAttributeValue(Attributes.SCALE), 1e-9);
        assertTrue(npc.getMainHandItem().is(ModItems.REVOLVER.get()));
        assertTrue(npc.getItemBySlot(EquipmentSlot.OFFHAND).is(ModItems.DAGGER_IRON.get()));
        // The home offset is rotated with the spawn rotation of 90: offset (2, 1) becomes (−1, 2),
        // and added to (10, 64, 10) that gives (9, 64, 12).
        assertEquals(new BlockPos(9, 64, 12), npc.home());
        assertEquals(8, npc.homeDistance());
        assertEquals(5, npc.aiMode());
        // The authored yaw of 45 plus the spawn rotation of 90 gives 135.
        assertEquals(135F, npc.getYRot());
        // AIMode 6 is rejected while 5 was accepted above, so 5 is the highest mode allowed.
        assertThrows(IllegalArgumentException.class, () -> spawn(level, "AIMode:6", BlockPos.ZERO, 0));

        // Shots spread at random; one hits.
        for (int i = 0; i < 300 && steve.getHealth() == 20F; i++) server.tick();
        // The loop stops at the first damage within 300 ticks, so a drop from 20 to exactly 15
        // means a single hit of 5.
        assertEquals(15F, steve.getHealth());
        assertEquals(npc, steve.getLastHurtByMob());

        var data = NativeVillageQuestData.get(server);
        // The counter has to be registered before the kill, because only a kill that matches a
        // registered counter's entity id and team tag is counted.
        data.addCounter("Steve", "bandits", "chocolateQuest.CQ_npc", TagParser.parseCompoundFully("{team:'bandit'}"));
        // Thirty damage matches the maximum health of 30, so one player hit kills the bandit.
        npc.hurtServer(level, level.damageSources().playerAttack(steve), 30F);
        assertTrue(npc.isRemoved());
        assertEquals(1, data.kills("Steve", "bandits"));
        // Killing a bandit lowers the player's reputation with team "bandit" by the authored
        // repOnKill of 7.
        assertEquals(-7, data.reputation("Steve", "bandit"));
    }

    @Test
    void archerLoosesArrowsAtAPlayerItMayAttack() throws Exception {
        var server = MinecraftServer.start(world, 1L, true);
        var steve = server.join("Steve");
        steve.setPos(30.5, 64, 10.5);
        // The archer stands ten blocks west of the player on the same row, inside the 300-tick
        // window the loop below allows.
        spawn(server.overworld(), "team:'mob_archers',AIMode:4,Equipment:[{id:261s,Count:1b}]", new BlockPos(20, 64, 10), 0);
        for (int i = 0; i < 300 && steve.getHealth() == 20F; i++) server.tick();
        assertTrue(steve.getHealth() < 20F);
        assertTrue(steve.getLastHurtByMob() instanceof LegacyVillageNpc);
    }

    @Test
    void teamsRulesPickTargets() throws Exception {
        var server = MinecraftServer.start(world, 1L, true);
        var level = server.overworld();
        var steve = server.join("Steve");
        steve.setPos(4, 64, 9);
        // Reputation 3 with the guards splits the two npc_guard NPCs: the one with repFriendly 3
        // leaves the player alone, and the one with repFriendly 4 targets him.
        NativeVillageQuestData.get(server).reputation("Steve", "guard", 3, 0);
        String[] teams = {"npc'", "mob_orc'", "npc_guard',repFriendly:3", "npc_guard',repFriendly:4", "mob_orc'", "guard'", "guard'", "orc'", "guard',targetMobs:0b"};
        var npcs = new LegacyVillageNpc[teams.length];
        for (int i = 0; i < teams.length; i++) npcs[i] = spawn(level, "team:'" + teams[i], new BlockPos(i, 64, 3), 0);
        // Owned by the player, this second mob_orc ignores him, while the unowned one at index 1
        // targets him.
        npcs[4].owner(steve, 0);
        // A hit from a guard teammate leaves index 5 without a target, and the hit from the orc at
        // 183 makes index 6 target it; the guard at index 8 has targetMobs off, so it stays
        // untargeted even after being hit.
        npcs[5].hurtServer(level, level.damageSources().mobAttack(npcs[6]), 1);
        npcs[6].hurtServer(level, level.damageSources().mobAttack(npcs[7]), 1);
        npcs[8].hurtServer(level, level.damageSources().mobAttack(npcs[7]), 1);
        run(server, 20);
        // The guard's melee hit makes the orc strike back.
        var expected = new Object[] {null, steve, null, steve, null, null, npcs[7], npcs[6], null};
        // The team string is the failure message, so a mismatch names which NPC picked the wrong
        // target.
        for (int i = 0; i < teams.length; i++) assertEquals(expected[i], npcs[i].getTarget(), teams[i]);
        // The orc starts at the default 20 health, so 18 shows that the guard's strike landed
        // during the 20 ticks.
        assertEquals(18F, npcs[7].getHealth());
    }

    @Test
    void aTargetThatDiesOrTurnsFriendlyIsDropped() throws Exception {
        var server = MinecraftServer.start(world, 1L, true);
        var level = server.overworld();
        var steve = server.join("Steve");
        steve.setPos(4, 64, 9);
        // The player's starting reputation is below this watch's repFriendly of 2, so it targets
        // him at first.
        var watch = spawn(level, "team:'npc_watch',repFriendly:2", new BlockPos(0, 64, 3), 0);
        run(server, 20);
        assertEquals(steve, watch.getTarget());
        // Raising the player's reputation to 5 makes him friendly, and the watch must let go of
        // its target on later ticks.
        NativeVillageQuestData.get(server).reputation("Steve", "watch", 5, 0);
        run(server, 20);
        assertNull(watch.getTarget());
        var guard = spawn(level, "AIMode:2", new BlockPos(60, 64, 0), 0);
        var orc = spawn(level, "team:'mob_orc'", new BlockPos(62, 64, 0), 0);
        guard.setTarget(orc);
        // A hit of 100 kills the orc, and the guard must then clear a target that is no longer
        // alive.
        orc.hurtServer(level, level.damageSources().mobAttack(guard), 100);
        run(server, 20);
        assertNull(guard.getTarget());
    }

    @Test
    void scheduleMovesHomeSitsAndSleeps() throws Exception {
        var server = MinecraftServer.start(world, 1L, true);
        var level = server.overworld();
        // Schedule entries are keyed by day time in ticks (0 and 12000), and named positions are
        // offsets from the spawn point, so the bench is at (13, 64, 10) and the bed at (10, 64,
        // 13).
        var npc = spawn(level, "AIMode:2,NpcAI:[{hour:0,type:2,pos:'bench'},{hour:12000,type:4,pos:'bed'}],"
                + "AI_positions:[{name:'bench',x:3,y:0,z:0,r:90},{name:'bed',x:0,y:0,z:3,r:180}]", new BlockPos(10, 64, 10), 0);
        BlockPos bed = new BlockPos(10, 64, 13);
        // The bed must be at the offset named 'bed', or there is nothing for the NPC to sleep in;
        // flag 3 updates neighbours and sends the change to clients.
        level.setBlock(bed, Blocks.RED_BED.defaultBlockState(), 3);
        // A day time of 1000 falls in the entry starting at 0, so the NPC moves its home to the
        // bench, sits and faces the bench's rotation of 90.
        level.setDayTime(1000);
        run(server, 100);
        assertEquals(new BlockPos(13, 64, 10), npc.home());
        assertTrue(npc.isSitting());
        assertEquals(90F, npc.getYRot());
        // A day time of 13000 has passed 12000, so the bed entry applies and the NPC occupies the
        // bed.
        level.setDayTime(13000);
        run(server, 100);
        assertEquals(Optional.of(bed), npc.getSleepingPos());
        assertTrue(level.getBlockState(bed).getValue(BedBlock.OCCUPIED));
        level.setDayTime(500);
        run(server, 20);
        // Twenty ticks into the next morning the NPC has left the bed and is not yet sitting, and
        // the bed is marked free again.
        assertFalse(npc.isSleeping() || npc.isSitting());
        assertFalse(level.getBlockState(bed).getValue(BedBlock.OCCUPIED));
    }

    @Test
    void routineModesAndPartyMove() throws Exception {
        var server = MinecraftServer.start(world, 1L, true);
        var level = server.overworld();
        // Patrol points are offsets from the leader's spawn at the origin: (6, 0) and then (6, 6).
        // Each Party entry spawns a follower at its Pos offset.
        var leader = spawn(level, "AIMode:3,pathPoints:2,pathX0:6,pathZ0:0,pathX1:6,pathZ1:6,Party:[{id:'CQ_npc',Pos:[1d,0d,0d]},"
                + "{id:'CQ_npc',Pos:[0d,0d,1d],AIMode:1,leaderDist:3,partyPos:90}]", BlockPos.ZERO, 0);
        var still = spawn(level, "AIMode:4", new BlockPos(20, 64, 0), 0);
        var wanderer = spawn(level, "AIMode:5", new BlockPos(40, 64, 0), 0);
        var homing = spawn(level, "AIMode:2,homeX:4", new BlockPos(60, 64, 0), 0);
        Vec3 start = wanderer.position();
        boolean wandered = false;
        for (int i = 0; i < 140; i++) {
            server.tick();
            // The wanderer has to move at least once, but never more than 9.2 blocks from where it
            // started during the 140 ticks.
            wandered |= !wanderer.position().equals(start);
            assertTrue(wanderer.position().subtract(start).length() < 9.2);
        }
        assertTrue(wandered);
        // AIMode 4 keeps the NPC exactly on its block centre, and AIMode 2 with homeX 4 brings it
        // to 60 + 4 + 0.5 = 64.5.
        assertEquals(new Vec3(20.5, 64, 0.5), still.position());
        assertEquals(new Vec3(64.5, 64, 0.5), homing.position());
        // After 140 ticks the leader stands on the second patrol point, (6.5, 0, 6.5), so the
        // stored patrol index is 1.
        assertEquals(1, leader.getPersistentData().getIntOr("legacy_patrol_point", 0));
        assertEquals(new Vec3(6.5, 0, 6.5), leader.position());
        var members = new LegacyVillageNpc[2];
        for (int i = 0; i < 2; i++) {
            // Party member UUIDs are name-based UUIDs built from the leader's UUID plus ":party:"
            // and the index, so the test can find them without a search.
            members[i] = (LegacyVillageNpc) level.getEntity(UUID.nameUUIDFromBytes((leader.getUUID() + ":party:" + i).getBytes(StandardCharsets.UTF_8)));
            assertEquals(leader, members[i].getLeader());
        }
        assertTrue(members[0].distanceToSqr(leader) <= 9);
        // The second member has leaderDist 3 and partyPos 90, and it ends up near (9.5, 0, 6.5),
        // three blocks along +x from the leader.
        assertTrue(members[1].position().distanceToSqr(new Vec3(9.5, 0, 6.5)) <= 2);
        // Six NPCs in total: the leader, its two followers, and the still, wandering and homing
        // NPCs.
        assertEquals(6, level.getEntitiesOfClass(LegacyVillageNpc.class, leader.getBoundingBox().inflate(99), e -> true).size());
    }

    @Test
    void saveAndLoadKeepState() throws Exception {
        var server = MinecraftServer.start(world, 1L, true);
        var level = server.overworld();
        var steve = server.join("Steve");
        var npc = spawn(level, "AIMode:3,Variables:{gold:4},npc_timers:[{name:'wait',t:50}],EquipementMap:['chocolateQuest:daggerIron'],"
                + "Equipment:[{id:4000s,Count:1b}]", new BlockPos(5, 64, 5), 180);
        // An owner follow time of 100 drops to 90 over the ten ticks below, which is what
        // followTicks returns after loading.
        npc.owner(steve, 100);
        npc.cargo.setItem(3, new ItemStack(ModItems.SOUL_BOTTLE.get(), 2));
        npc.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.SPEAR_IRON.get()));
        npc.setHealth(7);
        npc.home(new BlockPos(1, 2, 3), 9);
        // Operator 1 adds, so the authored gold of 4 becomes 6.
        npc.quest().variable("gold", 2, 1);
        run(server, 10);
        var out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
        npc.saveWithoutId(out);
        CompoundTag tag = out.buildResult();
        // saveWithoutId writes no id, and loadEntityRecursive needs one to choose the type, so the
        // registered id is added by hand.
        tag.putString("id", "cqrepoured:legacy_village_npc");
        var copy = (LegacyVillageNpc) EntityType.loadEntityRecursive(tag, level, new EntitySpawnRequest(EntitySpawnReason.STRUCTURE, false), e -> e);
        assertTrue(copy.getMainHandItem().is(ModItems.DAGGER_IRON.get()));
        assertTrue(copy.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SPEAR_IRON.get()));
        assertEquals(2, copy.cargo.getItem(3).getCount());
        assertEquals(7F, copy.getHealth());
        assertEquals(new BlockPos(1, 2, 3), copy.home());
        assertEquals(9, copy.homeDistance());
        assertEquals(180F, copy.getYRot());
        assertEquals(steve.getUUID(), copy.ownerId());
        assertEquals(90, copy.followTicks());
        assertEquals(3, copy.aiMode());
        assertEquals(6, copy.quest().variable("gold"));
        // The timer loaded at 50 has counted down ten ticks to 40 before saving.
        assertEquals(40, copy.quest().timer("wait"));
    }
}
