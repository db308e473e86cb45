// The conditions and actions of dialogue options, run by clicking them.
package hu.belnevik.cqrepoured.forge.world;

import static hu.belnevik.cqrepoured.forge.world.Quests.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.chocolatequest.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each case builds one NPC whose dialogue options are listed in order, then clicks options by
 * index through talk and reads back which indexes visible reports.
 */
class QuestActionsTest {
    @Test
    void conditionsFollowClickedActions(@TempDir Path world) throws Exception {
        Quests q = new Quests(world);
        var alex = q.server.join("Alex");
        // Item specs take the form "item count metadata", so material is two items with metadata
        // 1, and the same strings are used both as actions and as conditions.
        String bob = "chocolateQuest.CQ_npc {displayName:\"Bob\"}", material = "chocolateQuest:material 2 1";
        // Reputation always adds, whatever the operator.
        var npc = q.npc("", BlockPos.ZERO, act(op(3, "guild"), op(4, "@sp_stage", 1, 0), op(5, "@sp_g", 3, 1),
                        op(6, "guild", 5, 3), op(7, material), op(9, "/scoreboard objectives add gold dummy"),
                        op(9, "scoreboard players set @sp gold 5"), op(9, "time set 1500"), op(15, "bob " + bob), op(16, "wait", 2, 0),
                        op(14, "Bob", 0, 0, "ActionTag:{entity:{id:'chocolateQuest.CQ_npc',displayName:'Bob'}}")),
                option(op(0, "@sp_stage", 1, 0)), option(op(1, "@sp_g", 3, 0)), option(op(2, "gold", 5, 0)),
                option(op(3, "guild", 5, 0)), option(op(4, material)), option(op(5, "guild")), option(op(6, "", 1500, 0)),
                option(op(7, "time query daytime", 1000, 2)), option(op(8, "bob", 1, 0)), option(op(9, bob, 2, 0)),
                option(op(10, "wait", 0, 2)), act(op(15, "bob", 0, 1)));
        // Before anything is clicked, only option 0 and option 12 show; each other option is gated
        // by a condition that option 0's actions satisfy.
        assertEquals(List.of(0, 12), visible(q.steve, npc));
        talk(q.steve, npc, 0);
        // Every option except 9 shows once option 0 has run; 9 waits on a kill counter.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12), visible(q.steve, npc));
        // "@sp" keys, scores, reputation, items, team and counters are Steve's alone.
        assertEquals(List.of(0, 7, 8, 10, 11, 12), visible(alex, npc));
        var level = q.server.overworld();
        // Option 0's spawn action placed Bob inside the NPC's bounding box, so this search, which
        // skips the NPC itself, finds him.
        var spawned = level.getEntitiesOfClass(LegacyVillageNpc.class, npc.getBoundingBox(), e -> e != npc).getFirst();
        spawned.hurtServer(level, level.damageSources().playerAttack(q.steve), 100);
        // The player killing Bob makes option 9 show, while option 10 is now hidden.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12), visible(q.steve, npc));
        talk(q.steve, npc, 12);
        // Clicking option 12 runs its counter action for "bob" with operator 1, after which option
        // 9 is hidden again.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 11, 12), visible(q.steve, npc));
    }

    @Test
    void actionsOpenMenusOrChangeTheNpc(@TempDir Path world) throws Exception {
        Quests q = new Quests(world);
        // Options 0 to 3 each open one menu mode; option 4 chains gifts, takes, owning, equipping,
        // sitting, renaming and a home change; option 5 turns the NPC into an item.
        var npc = q.npc("homeX:5,", new BlockPos(1, 0, 1), act(op(0, "")), act(op(1, "", 3, 2)), act(op(2, "", 0, 1)),
                act(op(2, "")), act(op(7, "chocolateQuest:material 5 1"), op(8, "chocolateQuest:material 2 1"),
                        op(13, "{displayName:\"Bo\"}"), op(10, "@sp", 100, 0), op(11, "chocolateQuest:material 1 5", 0, 4),
                        op(12, "", 0, 4), op(17, "", 10, 2)),
                act(op(19, "")));
        String[] modes = {"shop", "upgrade", "inventory", "equipment"};
        for (int i = 0; i < 4; i++) {
            talk(q.steve, npc, i);
            var menu = (VillageMenu) q.steve.containerMenu;
            assertEquals(modes[i], menu.mode);
            // Only the upgrade menu gets max_level 3 from its action value; the other views report
            // 0.
            assertEquals(i == 1 ? 3 : 0, menu.view.getIntOr("max_level", -1));
        }
        talk(q.steve, npc, 4);
        // Giving 5 materials and then taking 2 leaves a stack of 3 in the first slot.
        assertEquals(3, q.steve.getInventory().getNonEquipmentItems().getFirst().getCount());
        assertEquals(q.steve.getUUID(), npc.ownerId());
        assertEquals(5, NativeVillageMaterial.metadata(npc.getItemBySlot(EquipmentSlot.HEAD)));
        assertTrue(npc.isSitting());
        assertEquals(new BlockPos(1, 0, 1), npc.home());
        // The home action moved the home from the authored homeX offset back to the NPC's position
        // at (1, 0, 1), with a distance of 10.
        assertEquals(10, npc.homeDistance());
        assertEquals("Bo", npc.getDisplayName().getString());
        talk(q.steve, npc, 5);
        assertTrue(npc.isRemoved());
        var bottle = q.server.overworld().getEntitiesOfClass(ItemEntity.class, npc.getBoundingBox(), e -> true).getFirst().getItem();
        assertEquals(ModItems.SOUL_BOTTLE.get(), bottle.getItem());
        // The dropped soul bottle stores the NPC's registered id in its custom data.
        assertEquals("cqrepoured:legacy_village_npc", bottle.get(DataComponents.CUSTOM_DATA).copyTag().getStringOr("id", ""));
    }

    @Test
    void badInputIsShownAsActionFailed(@TempDir Path world) throws Exception {
        Quests q = new Quests(world);
        // The first six options each fail in a different way, and their messages are checked in
        // order below; option 6 is a valid gift.
        var npc = q.npc("", BlockPos.ZERO, act(op(9, "/frobnicate")), act(op(13, "{bad")),
                act(op(15, "lonely")), act(op(11, "chocolateQuest:witchHat", 0, 6)), act(op(8, "chocolateQuest:material 2 1")),
                act(op(14, "Zombie")), act(op(7, "chocolateQuest:material 2 5")));
        List<String> errors = List.of("Original quest command failed", "Invalid original quest data",
                "Counter has no original monster identity", "Invalid original equipment slot",
                "The required quest item is no longer present", "Missing original arena entity payload");
        for (int i = 0; i < errors.size(); i++) {
            talk(q.steve, npc, i);
            assertEquals(errors.get(i), failure(q.steve));
        }
        // A gift that does not fit in a full inventory is dropped at the player.
        for (int i = 0; i < 36; i++) q.steve.getInventory().getNonEquipmentItems().set(i, new ItemStack(ModItems.STAFF.get(), 64));
        talk(q.steve, npc, 6);
        var dropped = q.server.overworld().getEntitiesOfClass(ItemEntity.class, q.steve.getBoundingBox().inflate(3), e -> true);
        // The dropped stack carries metadata 5, from the gift spec "material 2 5".
        assertEquals(5, NativeVillageMaterial.metadata(dropped.getFirst().getItem()));
    }
}
