/*
 * The public calls that other code makes, checked against what their comments promise.
 */
package hu.belnevik.cqrepoured.forge.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each case calls a static or standalone entry point directly, mostly with no server; only the
 * banner check starts one.
 */
class PublicCallsTest {
    @Test
    void dialogueTextComparisonAndArithmetic() throws IOException {
        // Lines starting with "#" are skipped, "@name:" starts an entry, "@prompt:" sets its
        // prompt and any other line is added to its lines.
        var text = NativeVillageDialogue.readText(new StringReader(
                "# comment\n@name:greet\n@prompt:Hello @sp\nline one\n@name:bare\nonly line\n"));
        // The keys are copied into a list and compared in order, so the map keeps entries in file
        // order.
        assertEquals(List.of("greet", "bare"), List.copyOf(text.keySet()));
        assertEquals("Hello @sp", text.get("greet").prompt());
        assertEquals(List.of("line one"), text.get("greet").lines());
        // A missing prompt falls back to the name.
        assertEquals("bare", text.get("bare").prompt());
        // expanded swaps "@sp" for the first argument; this prompt holds no place for the second.
        assertEquals("Hello Steve", text.get("greet").expanded("Steve", "Bob").prompt());

        // compare(a, b, op): op 2 holds for 5 and 3 while op 3 does not, op 0 holds for 4 and 4,
        // and op 4 is out of range and throws.
        assertTrue(NativeVillageDialogue.compare(5, 3, 2));
        assertFalse(NativeVillageDialogue.compare(5, 3, 3));
        assertTrue(NativeVillageDialogue.compare(4, 4, 0));
        assertThrows(IllegalArgumentException.class, () -> NativeVillageDialogue.compare(1, 1, 4));
        // operate with op 2 gives 5 − 3 = 2, op 1 gives 5 + 3 = 8, and op 3 throws.
        assertEquals(2, NativeVillageDialogue.operate(5, 3, 2));
        assertEquals(8, NativeVillageDialogue.operate(5, 3, 1));
        assertThrows(IllegalArgumentException.class, () -> NativeVillageDialogue.operate(1, 1, 3));
    }

    @Test
    void questStateAnswersOnlyLocalOperations() {
        CompoundTag actor = new CompoundTag();
        CompoundTag variables = new CompoundTag();
        variables.putInt("door", 2);
        actor.put("Variables", variables);
        ListTag timers = new ListTag();
        CompoundTag timer = new CompoundTag();
        timer.putString("name", "wait");
        timer.putInt("t", 1);
        timers.add(timer);
        actor.put("npc_timers", timers);
        // The state is built from door = 2 and a single timer "wait" at 1.
        var state = new NativeVillageQuestState(actor);

        // Adding 3 to door gives 5, which the operator-0 condition then matches.
        state.localAction(operation(NativeVillageDialogue.Action.NPC_VARIABLE.ordinal(), "door", 3, 1));
        assertTrue(state.matchesLocal(operation(NativeVillageDialogue.Condition.NPC_VARIABLE.ordinal(), "door", 5, 0)));
        // One tick counts the timer down from 1 to 0, so the condition for 0 holds afterwards.
        state.tick();
        assertTrue(state.matchesLocal(operation(NativeVillageDialogue.Condition.NPC_TIMER.ordinal(), "wait", 0, 0)));
        // Types that need more than the actor, such as scores or giving items, are refused with an
        // exception rather than skipped.
        assertThrows(IllegalArgumentException.class,
                () -> state.matchesLocal(operation(NativeVillageDialogue.Condition.SCORE.ordinal(), "x", 0, 0)));
        assertThrows(IllegalArgumentException.class,
                () -> state.localAction(operation(NativeVillageDialogue.Action.GIVE_ITEM.ordinal(), "x", 0, 0)));

        CompoundTag saved = new CompoundTag();
        state.writeTo(saved);
        assertEquals(5, saved.getCompoundOrEmpty("Variables").getIntOr("door", 0));
        // The actor's own tag is untouched until writeTo.
        assertEquals(2, actor.getCompoundOrEmpty("Variables").getIntOr("door", 0));
    }

    @Test
    void bannerFromStand(@TempDir Path world) throws Exception {
        var level = MinecraftServer.start(world, 1L, true).overworld();
        var banner = NativeVillageBanner.fromStand(level, BlockPos.ZERO, TagParser.parseCompoundFully("{flag:1b,rot:90,Item:{Damage:4}}")).get();
        // Item Damage 4 gives the banner type, rot 90 gives the yaw, and the x position is centred
        // at 0.5 on block 0.
        assertEquals(List.of(4, 90.0F, 0.5), List.of(banner.bannerType(), banner.getYRot(), banner.getX()));
        // An empty stand tag yields an empty Optional rather than a banner.
        assertTrue(NativeVillageBanner.fromStand(level, BlockPos.ZERO, new CompoundTag()).isEmpty());
    }

    @Test
    void plateauAverageHeightTruncatesAndRefusesBadFootprints() {
        var dirt = Blocks.DIRT.defaultBlockState();
        // Surface height is 64 + x, so a footprint two wide covers heights 64 and 65; their mean
        // of 64.5 is truncated to 64.
        NativeVillagePlateau.Surfaces surfaces = (x, z) -> new NativeVillagePlateau.Surface(64 + x, dirt, dirt);
        assertEquals(64, NativeVillagePlateau.averageHeight(0, 0, 2, 3, surfaces));
        // A footprint of zero width has no columns to average and is refused.
        assertThrows(IllegalArgumentException.class, () -> NativeVillagePlateau.averageHeight(0, 0, 0, 3, surfaces));
    }

    /**
     * Builds an operation whose tag carries only Name, Value and Operator, with an empty list for
     * the last constructor argument.
     */
    private static NativeVillageDialogue.Operation operation(int type, String name, int value, int operator) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", name);
        tag.putInt("Value", value);
        tag.putInt("Operator", operator);
        return new NativeVillageDialogue.Operation(type, tag, List.of());
    }
}
