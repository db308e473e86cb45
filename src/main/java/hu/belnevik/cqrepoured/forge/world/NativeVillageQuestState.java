/*
 * Holds one NPC's dialogue variables and countdown timers, read from and written back to the
 * actor's NBT. The constructor validates and copies the "Variables" compound and the "npc_timers"
 * list, tick counts timers down, and writeTo stores both back. matchesLocal and localAction
 * evaluate or apply only NPC-local conditions and actions and reject anything that needs world or
 * player data.
 */
package hu.belnevik.cqrepoured.forge.world;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

/** Mutable NPC variables and timers for village quest dialogues. */
public final class NativeVillageQuestState {
    /**
     * A private copy of the actor's tag, so changes reach the actor only through writeTo.
     */
    private final CompoundTag variables;
    /**
     * Insertion order is kept, so writeTo writes timers in the order they were loaded or first
     * set.
     */
    private final LinkedHashMap<String, Integer> timers = new LinkedHashMap<>();
    public NativeVillageQuestState(CompoundTag actor) {
        // A present key of the wrong tag type is rejected rather than read as empty.
        if (actor.contains("Variables") && !(actor.get("Variables") instanceof CompoundTag))
            throw new IllegalArgumentException("Invalid NPC variable map");
        if (actor.contains("npc_timers") && !(actor.get("npc_timers") instanceof ListTag))
            throw new IllegalArgumentException("Invalid NPC timer list");
        variables = actor.getCompoundOrEmpty("Variables").copy();
        for (Tag tag : actor.getListOrEmpty("npc_timers")) {
            if (!(tag instanceof CompoundTag timer))
                throw new IllegalArgumentException("Invalid original NPC timer");
            // A timer without a name loads under the empty name; two entries with the same name
            // throw.
            if (timers.putIfAbsent(timer.getStringOr("name", ""), timer.getIntOr("t", 0)) != null)
                throw new IllegalArgumentException("Duplicate original NPC timer");
        }
    }
    public int variable(String name) { return variables.getIntOr(name, 0); }
    public void variable(String name, int value, int operator) {
        variables.putInt(name, NativeVillageDialogue.operate(variable(name), value, operator)); }
    public int timer(String name) { return timers.getOrDefault(name, 0); }
    /**
     * Setting a timer with an empty name is ignored.
     */
    public void timer(String name, int value) { if (!name.isEmpty()) timers.put(name, value); }
    /**
     * Positive timers drop by one per call, e.g. 3 becomes 2; zero and negative values stay
     * unchanged.
     */
    public void tick() { timers.replaceAll((name, value) -> value > 0 ? value - 1 : value); }
    /**
     * Overwrites both keys on the actor with fresh copies.
     */
    public void writeTo(CompoundTag actor) {
        actor.put("Variables", variables.copy());
        ListTag saved = new ListTag();
        for (Map.Entry<String, Integer> timer : timers.entrySet()) {
            CompoundTag tag = new CompoundTag(); tag.putString("name", timer.getKey());
            tag.putInt("t", timer.getValue()); saved.add(tag);
        }
        actor.put("npc_timers", saved);
    }
    public boolean matchesLocal(NativeVillageDialogue.Operation condition) {
        // The type indexes the Condition enum, so an out-of-range type throws
        // ArrayIndexOutOfBoundsException.
        long actual = switch (NativeVillageDialogue.Condition.values()[condition.type()]) {
            case NPC_VARIABLE -> variable(condition.name());
            case NPC_TIMER -> timer(condition.name());
            default -> throw new IllegalArgumentException("World/player condition needs native host binding");
        };
        return NativeVillageDialogue.compare(actual, condition.value(), condition.operator());
    }
    public void localAction(NativeVillageDialogue.Operation action) {
        // Timer actions set the timer to the value directly and ignore the operator.
        switch (NativeVillageDialogue.Action.values()[action.type()]) {
            case NPC_VARIABLE -> variable(action.name(), action.value(), action.operator());
            case TIMER -> timer(action.name(), action.value());
            default -> throw new IllegalArgumentException("World/player action needs native host binding");
        }
    }
}
