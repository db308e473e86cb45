// Quest data survives a restart; kills advance matching counters; Monking drop; NPC kill reputation.
package hu.belnevik.cqrepoured.forge.world;

import static hu.belnevik.cqrepoured.forge.world.Quests.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.chocolatequest.entity.projectile.ProjectileBulletEntity;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuestDataTest {
    @Test
    void questDataCountsKillsAndSurvivesARestart(@TempDir Path world) throws Exception {
        Quests q = new Quests(world);
        var level = q.server.overworld();
        String monk = "chocolateQuest.monking";
        // One option runs five actions in order: global g to 7, guild reputation 4, and three kill
        // counters. The counter all matches any Monking, big matches only scale 3.0 and small
        // matches only scale 1.0.
        var npc = q.npc("", BlockPos.ZERO, act(op(5, "g", 7, 0), op(6, "guild", 4, 0), op(15, "all " + monk),
                op(15, "big " + monk + " {scale:3.0f}"), op(15, "small " + monk + " {scale:1.0f}")));
        talk(q.steve, npc, 0);
        // Created at scale 3.0, so this kill counts for all and big but not for small.
        var monking = (LivingEntity) VillageActors.create(level, TagParser.parseCompoundFully("{id:'" + monk + "',scale:3.0f}"), BlockPos.ZERO, 0);
        level.addFreshEntity(monking);
        // A bullet owned by Steve dealing 1000 damage kills it outright and credits the kill to
        // Steve.
        monking.hurtServer(level, level.damageSources().mobProjectile(new ProjectileBulletEntity(level, q.steve, 0), q.steve), 1000);
        var drop = level.getEntitiesOfClass(ItemEntity.class, monking.getBoundingBox(), e -> true).getFirst().getItem();
        assertEquals(5, NativeVillageMaterial.metadata(drop));
        assertEquals(6, drop.getCount());
        // Killing this npc_guild guard costs its repOnKill of 3 from the guild reputation: 4 - 3 =
        // 1.
        var guard = q.npc("team:'npc_guild',repOnKill:3,", BlockPos.ZERO);
        guard.hurtServer(level, level.damageSources().playerAttack(q.steve), 1000);
        // Marks the village roots as active; this is checked after the restart.
        NativeVillageQuestData.get(q.server).roots("village", new ListTag(), true);

        // Stopping and restarting on the same world directory shows the counters come back from
        // disk rather than from memory.
        q.server.stop();
        var data = NativeVillageQuestData.get(MinecraftServer.start(world, 1L, true));
        assertEquals(7, data.global("g"));
        assertEquals(1, data.reputation("Steve", "guild"));
        assertEquals(1, data.kills("Steve", "all"));
        assertEquals(1, data.kills("Steve", "big"));
        assertEquals(0, data.kills("Steve", "small"));
        assertTrue(data.rootsActive("village"));
    }
}
