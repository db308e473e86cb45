/*
 * Persists village quest progress for the whole server as saved data: integer globals, per-player
 * team reputations, per-source root state and per-player named kill counters. Callers obtain the
 * single instance through get on the server thread, read and change it through the accessor and
 * mutator pairs, and every mutator that changes state calls setDirty so the storage writes it out.
 * Loading goes through the CompoundTag constructor and saving through snapshot, and both copy tags
 * so stored data never shares NBT with callers.
 */
package hu.belnevik.cqrepoured.forge.world;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class NativeVillageQuestData extends SavedData {
    /**
     * Registered in overworld data storage under cqrepoured:legacy_village_quests; the codec maps
     * a CompoundTag to an instance through the tag constructor and back through snapshot, and the
     * no-argument constructor supplies the empty first-time instance.
     */
    public static final SavedDataType<NativeVillageQuestData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("cqrepoured", "legacy_village_quests"), NativeVillageQuestData::new,
            CompoundTag.CODEC.xmap(NativeVillageQuestData::new, NativeVillageQuestData::snapshot), null);
    /**
     * Variable name to int; missing names read as 0.
     */
    private final CompoundTag globals = new CompoundTag();
    private final CompoundTag reputations = new CompoundTag();
    /**
     * Keyed by verified source, each holding a copied "original" list and an "active" flag.
     */
    private final CompoundTag villageRoots = new CompoundTag();
    /**
     * Invariant: at most one counter per (player, name) pair, kept by both the loading constructor
     * and addCounter.
     */
    private final ArrayList<Counter> counters = new ArrayList<>();
    public NativeVillageQuestData() {}
    /**
     * Missing sections load as empty and missing counter keys default to "" or 0, but a
     * non-compound counter entry or a repeated (player, name) pair aborts the whole load with an
     * exception.
     */
    public NativeVillageQuestData(CompoundTag tag) {
        globals.merge(tag.getCompoundOrEmpty("globals").copy());
        reputations.merge(tag.getCompoundOrEmpty("reputations").copy());
        villageRoots.merge(tag.getCompoundOrEmpty("village_roots").copy());
        for (Tag value : tag.getListOrEmpty("counters")) {
            if (!(value instanceof CompoundTag counter)) throw new IllegalArgumentException("Invalid saved village counter");
            String player = counter.getStringOr("player", "");
            String name = counter.getStringOr("name", "");
            if (find(player, name) != null) throw new IllegalArgumentException("Duplicate saved village counter");
            counters.add(new Counter(player, name, counter.getStringOr("monster", ""),
                counter.getCompoundOrEmpty("filter"), counter.getIntOr("kills", 0)));
        }
    }
    /**
     * Throws off the server thread; computeIfAbsent returns the stored instance or creates,
     * registers and returns an empty one.
     */
    public static NativeVillageQuestData get(MinecraftServer server) {
        if (!server.isSameThread()) throw new IllegalStateException("Village quest data requires server thread");
        return server.overworld().getDataStorage().computeIfAbsent(TYPE);
    }
    /**
     * Deep copies, so the returned tag can be changed without touching live state.
     */
    public CompoundTag snapshot() {
        CompoundTag out = new CompoundTag();
        out.put("globals", globals.copy());
        out.put("reputations", reputations.copy());
        out.put("village_roots", villageRoots.copy());
        ListTag list = new ListTag();
        for (Counter counter : counters) list.add(counter.save());
        out.put("counters", list);
        return out;
    }
    public int global(String variable) { return globals.getIntOr(variable, 0); }
    /**
     * False both for an unknown source and for one stored as inactive.
     */
    public boolean rootsActive(String verifiedSource) { return villageRoots
        .getCompoundOrEmpty(verifiedSource).getBooleanOr("active", false); }
    /**
     * Replaces any earlier state for the source, storing a copy of the list so later edits by the
     * caller do not leak in.
     */
    public void roots(String verifiedSource, ListTag sourceRoots, boolean active) {
        CompoundTag state = new CompoundTag(); state.put("original", sourceRoots.copy());
        state.putBoolean("active", active); villageRoots.put(verifiedSource, state); setDirty();
    }
    /**
     * The new value comes from combining the current value (0 if absent) with value under operator
     * via NativeVillageDialogue.operate.
     */
    public void global(String variable, int value, int operator) {
        globals.putInt(variable, NativeVillageDialogue.operate(global(variable), value, operator));
        setDirty();
    }
    public int reputation(String player, String team) {
        return reputations.getCompoundOrEmpty(player).getIntOr(team, 0);
    }
    /**
     * Works on a copy of the player's compound and puts it back, so a first reputation for a new
     * player creates that player's entry.
     */
    public void reputation(String player, String team, int value, int operator) {
        CompoundTag playerReputation = reputations.getCompoundOrEmpty(player).copy();
        playerReputation.putInt(team, NativeVillageDialogue.operate(reputation(player, team), value, operator));
        reputations.put(player, playerReputation); setDirty();
    }
    public int kills(String player, String name) {
        Counter counter = find(player, name);
        return counter == null ? 0 : counter.kills;
    }
    /**
     * An existing counter with the same player and name is kept with its kill count and nothing is
     * marked dirty; only new counters need a non-empty name and entity id.
     */
    public void addCounter(String player, String name, String entityId, CompoundTag requiredOriginalData) {
        if (find(player, name) != null) return;
        if (name.isEmpty() || entityId.isEmpty()) throw new IllegalArgumentException(
            "Named quest counter needs original entity identity");
        counters.add(new Counter(player, name, entityId, requiredOriginalData, 0)); setDirty();
    }
    /**
     * Marks dirty only when a counter was actually removed.
     */
    public void removeCounter(String player, String name) {
        if (counters.removeIf(counter -> counter.player.equals(player) && counter.name.equals(name))) setDirty();
    }
    /**
     * One kill can advance several counters, since every counter of this player for this entity id
     * whose filter matches is incremented.
     */
    public void recordKill(String player, String entityId, CompoundTag originalEntityData) {
        boolean changed = false;
        for (Counter counter : counters) {
            if (!counter.player.equals(player) || !counter.monster.equals(entityId)) continue;
            // The counter filter must be contained in the entity data, with lists matched
            // partially; an empty filter therefore matches any entity of that id.
            if (!NbtUtils.compareNbt(counter.filter, originalEntityData, true)) continue;
            counter.kills++; changed = true;
        }
        if (changed) setDirty();
    }
    /**
     * Linear scan returning the single match or null.
     */
    private Counter find(String player, String name) {
        for (Counter counter : counters) if (counter.player.equals(player) && counter.name.equals(name)) return counter;
        return null;
    }
    /**
     * Filter is copied on construction and on save, so the stored tag is never shared; kills is
     * the only mutable field.
     */
    private static final class Counter {
        final String player;
        final String name;
        final String monster;
        final CompoundTag filter;
        int kills;
        Counter(String player, String name, String monster, CompoundTag filter, int kills) { this.player = player;
            this.name = name; this.monster = monster; this.filter = filter.copy(); this.kills = kills; }
        CompoundTag save() { CompoundTag out = new CompoundTag(); out.putString("player", player);
            out.putString("name", name); out.putString("monster", monster); out.put("filter", filter.copy());
            out.putInt("kills", kills); return out; }
    }
}
