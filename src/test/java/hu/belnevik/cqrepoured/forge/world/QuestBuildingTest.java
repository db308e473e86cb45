// BUILD_SCHEMATIC builds a packaged schematic once every check passes, else says which refused.
package hu.belnevik.cqrepoured.forge.world;

import static hu.belnevik.cqrepoured.forge.world.Quests.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Options are clicked by their index, so each expected refusal below is tied to one option's place
 * in the list passed to q.npc.
 */
class QuestBuildingTest {
    @Test
    void buildsOnlyWhenEveryCheckPasses(@TempDir Path world) throws Exception {
        Quests q = new Quests(world);
        var level = q.server.overworld();
        var hut = level.registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(Identifier.parse("cqrepoured:hut"));
        // Nine options, indices 0 to 8, each hold one type-18 action. AI_positions names three
        // coordinates: far at x 3, east at x 400 and west at x -400. An action's Surname picks one
        // of them, and 'nowhere' is not among them. Options 0 to 6 meet the refusals in the same
        // order, option 7 builds at west and option 8 builds at the NPC's own position.
        var npc = q.npc("AI_positions:[{name:'far',x:3},{name:'east',x:400},{name:'west',x:-400}],", BlockPos.ZERO,
                act(op(18, "../hut")), act(op(18, "nothing")), act(op(18, "tower")), act(op(18, "hut", 0, 0, "Surname:'nowhere'")),
                act(op(18, "shed")), act(op(18, "hut", 0, 0, "Surname:'far'")), act(op(18, "structure/hut", 0, 0, "Surname:'east'")),
                act(op(18, "hut", 0, 0, "Surname:'west'")), act(op(18, "hut")));
        // A marker block, which holds a block entity, placed near the east coordinate is what
        // option 6 runs into.
        level.setBlock(new BlockPos(410, 1, 5), VillageContent.MARKER.get().defaultBlockState(), 3);
        List<String> refusals = List.of("Invalid packaged schematic name", "Original schematic is not packaged: nothing",
                "Quest construction exceeds per-action bound", "Unknown authored NPC build coordinate: nowhere",
                "Quest schematic has no audited registered structure source", "Build coordinate exceeds the audited source radius",
                "Quest construction cannot replace a block entity");
        // talk reopens the dialogue each time, so option i is always clicked from a freshly opened
        // menu.
        for (int i = 0; i < refusals.size(); i++) {
            talk(q.steve, npc, i);
            assertEquals(refusals.get(i), failure(q.steve));
        }
        // A structure generating while the checks run (here, as its definition is read) is pending after.
        var loader = Thread.currentThread().getContextClassLoader();
        // Any resource lookup on this thread that ends in hut.json adds a hut reference to chunk
        // (-30, 0) pointing at a start in chunk (-31, 0), so the structure appears while the
        // checks are running.
        Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
            @Override public URL getResource(String name) {
                if (name.endsWith("hut.json")) level.getChunk(-30, 0).addReferenceForStructure(hut, new ChunkPos(-31, 0).pack());
                return super.getResource(name);
            }
        });
        talk(q.steve, npc, 7);
        // The loader is restored before the next talk, so reading the definition again adds no
        // further reference.
        Thread.currentThread().setContextClassLoader(loader);
        assertEquals("Structure certificate changed", failure(q.steve));
        String occupied = "Protected structure or pending generation occupies the build area";
        // The reference added during the last talk is still there, so the same option now fails
        // earlier, on occupancy.
        talk(q.steve, npc, 7);
        assertEquals(occupied, failure(q.steve));
        level.getChunk(-30, 0).getAllReferences().clear();

        // Clearing the last message first means a null afterwards shows that option 8 sent no
        // refusal.
        q.steve.lastMessage = null;
        talk(q.steve, npc, 8);
        assertNull(q.steve.lastMessage);
        assertEquals(Blocks.STONE, level.getBlockState(new BlockPos(1, 1, 1)).getBlock());
        assertEquals(-16, level.getChunk(0, 0).getAllStarts().get(hut).getBoundingBox().minX());
        // Only the diagonal chunks (-1,-1), (0,0) and (1,1) must reference the start in chunk
        // (0,0); (-2,-2) and (2,2) must not.
        for (int x = -2; x <= 2; x++) {
            var references = level.getChunk(x, x).getAllReferences().get(hut);
            assertEquals(Math.abs(x) < 2, references != null && references.contains(new ChunkPos(0, 0).pack()));
        }
        // Repeating option 8 now meets the hut that was just built.
        talk(q.steve, npc, 8);
        assertEquals(occupied, failure(q.steve));
        // After one server tick the same click is refused for inhabited chunks instead of for
        // occupancy.
        q.server.tick();
        talk(q.steve, npc, 8);
        assertEquals("Quest construction cannot replace previously inhabited chunks", failure(q.steve));
    }
}
