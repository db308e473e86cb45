/*
 * A staff NPC's ranged attacks cast its spells one at a time: shield (8), channel (5) on a
 * near target, healing beam (7) on a far one.
 */
package hu.belnevik.cqrepoured.forge.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Both the NPC and the player stay in place while the distance between them picks which spell is
 * cast: two blocks gives the shield, four the channel and eight the beam.
 */
class NpcMagicTest {
    @Test
    void staffNpcCastsShieldChannelAndBeam(@TempDir Path world) throws Exception {
        var server = MinecraftServer.start(world, 1L, true);
        var steve = server.join("Steve");
        // Raising the player's health to 500 keeps him alive through all three spells, so each
        // damage figure can be checked against a running total.
        steve.getAttribute(Attributes.MAX_HEALTH).setBaseValue(500);
        steve.setHealth(500);
        steve.setPos(12.5, 64, 10.5);
        var npc = NpcLifeTest.spawn(server.overworld(), "team:'mob_witch',speed:0,HealF:10f,EquipementMap:['chocolateQuest:staffMagic'],"
                + "Equipment:[{id:4200s,Count:1b,tag:{Items:[{Damage:5},{Damage:7},{Damage:8}]}}]", new BlockPos(10, 64, 10), 0);
        assertTrue(VillageNpcMagic.hasStaff(npc));
        assertEquals(Set.of(5, 7, 8), VillageNpcMagic.spells(npc));
        var data = npc.getPersistentData();
        // The persistent cast counter is above 0 only while a spell is being cast, which is what
        // the bounded waits below poll.
        BooleanSupplier casting = () -> data.getIntOr("village_spell_cast", 0) > 0;

        until(server, casting);
        assertEquals(8, data.getIntOr("village_spell_id", 0));
        // At the first tick of casting the counter already reads 9 for the shield.
        assertEquals(9, data.getIntOr("village_spell_cast", 0));
        until(server, () -> !casting.getAsBoolean());
        assertEquals(300, data.getIntOr("village_spell_cooldown", 0));
        // Once the shield cast ends, a cooldown of 300 and a shield lasting 600 are set.
        assertEquals(600, data.getIntOr("village_spell_shield", 0));
        // The orb starts two blocks east, where Steve stands: each hit drains the shield by 30 more.
        server.tick();
        // One tick later the orb hits the player for 0.66, and the shield falls from 600 to 569:
        // one tick of decay plus 30 for the hit.
        assertEquals(500 - 0.66F, steve.getHealth(), 1e-3);
        assertEquals(569, data.getIntOr("village_spell_shield", 0));

        steve.setPos(10.5, 64, 14.5);
        until(server, casting);
        assertEquals(5, data.getIntOr("village_spell_id", 0));
        assertEquals(44, data.getIntOr("village_spell_cast", 0));
        until(server, () -> !casting.getAsBoolean());
        assertEquals(100, data.getIntOr("village_spell_cooldown", 0));
        // A channel cast of 44 ticks, with a cooldown of 100, costs the player 45 hits of 0.8,
        // which is 36 health.
        assertEquals(500 - 0.66F - 45 * 0.8F, steve.getHealth(), 1e-3);

        steve.setPos(10.5, 64, 18.5);
        float health = steve.getHealth();
        until(server, casting);
        assertEquals(7, data.getIntOr("village_spell_id", 0));
        until(server, () -> !casting.getAsBoolean());
        assertEquals(55, data.getIntOr("village_spell_cooldown", 0));
        assertEquals(health - 2F, steve.getHealth(), 1e-3);
        // The beam takes 2 from the player and heals the NPC from its authored 10 to 12.
        assertEquals(12F, npc.getHealth(), 1e-3);
        // Out of sight, no spell starts.
        server.overworld().setBlock(new BlockPos(10, 65, 14), Blocks.DIRT.defaultBlockState(), 3);
        for (int i = 0; i < 100; i++) server.tick();
        assertEquals(0, data.getIntOr("village_spell_cast", 0));
        assertEquals(health - 2F, steve.getHealth(), 1e-3);
    }

    /**
     * Waits at most 400 ticks and then asserts, so a condition that never turns true fails the
     * test instead of hanging it.
     */
    private static void until(MinecraftServer server, BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) server.tick();
        assertTrue(condition.getAsBoolean());
    }
}
