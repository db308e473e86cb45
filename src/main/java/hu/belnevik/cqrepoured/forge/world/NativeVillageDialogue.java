/*
 * Decodes quest dialogue trees from NBT into immutable Node and Operation records, and loads the
 * packaged text shown for each node. decode walks the Options lists recursively under one shared
 * depth and node budget. It rejects unknown operation types and malformed lists with an exception
 * instead of skipping them. A caller filters options with visibleOptions, resolves the chosen
 * index path with at, and runs execute; all three take a matcher, so conditions are judged the
 * same way each time. text maps a node's folder to packaged .dialog resources parsed by readText,
 * while compare and operate interpret the stored comparison and arithmetic codes.
 */
package hu.belnevik.cqrepoured.forge.world;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public final class NativeVillageDialogue {

    /**
     * Cap on decoded nodes across the whole tree, counted through the shared counter in decode.
     */
    private static final int MAX_NODES = 16_384;
    /**
     * Deepest nesting accepted; the root is depth 0, so a node nested 129 options below the root
     * is rejected.
     */
    private static final int MAX_DEPTH = 128;
    // Operation type indices for conditions and actions, in stored order.
    public enum Condition { NPC_VARIABLE, GLOBAL_VARIABLE, SCORE, REPUTATION, ITEM_IN_INVENTORY, ON_TEAM,
        TIME, COMMAND, KILL_COUNTER, NEARBY_ENTITY, NPC_TIMER }
    public enum Action { SHOP, ENCHANT, EQUIPMENT, JOIN_TEAM, NPC_VARIABLE, GLOBAL_VARIABLE, REPUTATION,
        GIVE_ITEM, CONSUME_ITEM, COMMAND, SET_OWNER, SET_ITEM, SET_AI, SET_NBT, SPAWN_MONSTER,
        KILL_COUNTER, TIMER, SET_HOME, BUILD_SCHEMATIC, SOUL_BOTTLE }

    /**
     * type indexes Action or Condition depending on which list the operation came from; conditions
     * is only filled for actions.
     */
    public record Operation(int type, CompoundTag original, List<Operation> conditions) {
        /**
         * The tag is copied on the way in and again on every read, so no holder can change a
         * decoded operation's data.
         */
        public Operation { original = original.copy(); conditions = List.copyOf(conditions); }
        @Override public CompoundTag original() { return original.copy(); }
        public String name() { return original.getStringOr("Name", ""); }
        public int value() { return original.getIntOr("Value", 0); }
        public int operator() { return original.getIntOr("Operator", 0); }
    }

    /** A decoded dialogue node with its options, conditions and actions. */
    public record Node(String name, String folder, int id, List<Node> options,
                       List<Operation> conditions, List<Operation> actions) {
        public Node { options = List.copyOf(options); conditions = List.copyOf(conditions);
                      actions = List.copyOf(actions); }

        /**
         * An empty condition list matches, since allMatch on an empty stream returns true.
         */
        public boolean available(Predicate<Operation> matcher) { return conditions.stream().allMatch(matcher); }

        /**
         * Returns indices into options rather than the nodes, so a chosen index can be passed
         * straight to at; e.g. three options where only the second fails yields [0, 2].
         */
        public List<Integer> visibleOptions(Predicate<Operation> matcher) {
            final var result = new ArrayList<Integer>();
            for (int i = 0; i < options.size(); i++)
                if (options.get(i).available(matcher)) result.add(i);
            return List.copyOf(result);
        }

        /** Refuses a node whose conditions no longer match before running any action. */
        public void execute(Predicate<Operation> matcher, Consumer<Operation> executor) {
            if (!available(matcher)) throw new IllegalStateException("Dialogue conditions no longer match");
            // Actions whose own conditions fail are skipped without error; the rest run in stored
            // order.
            for (final var action : actions)
                if (action.conditions().stream().allMatch(matcher)) executor.accept(action);
        }

        /** Resolves a path of option indices, rejecting any index outside the decoded graph. */
        public Node at(List<Integer> path) {
            var node = this;
            // Each index is checked against the current node's options: an empty path returns this
            // node, and an out-of-range index throws rather than picking another branch.
            for (final int index : path) {
                if (index < 0 || index >= node.options().size())
                    throw new IllegalArgumentException("Invalid dialogue path");
                node = node.options().get(index);
            }
            return node;
        }
    }

    public record Text(String name, String prompt, List<String> lines) {
        public Text { lines = List.copyOf(lines); }
        /**
         * Only prompt and lines are expanded; name stays unchanged as the lookup key.
         */
        public Text expanded(String player, String npc) {
            return new Text(name, expand(prompt, player, npc),
                    lines.stream().map(line -> expand(line, player, npc)).toList());
        }
    }

    /**
     * The one-element array is a counter shared by every recursive call, so MAX_NODES limits the
     * whole tree, not a single branch.
     */
    public static Node decode(CompoundTag original) { return decode(original, 0, new int[] { 0 }); }

    private static Node decode(CompoundTag source, int depth, int[] count) {
        if (depth > MAX_DEPTH || ++count[0] > MAX_NODES)
            throw new IllegalArgumentException("Dialogue graph exceeds original data bounds");
        final var options = new ArrayList<Node>();
        // Options decode depth-first in list order, so option indices match the stored order.
        for (final Tag tag : list(source, "Options")) {
            if (!(tag instanceof CompoundTag child))
                throw new IllegalArgumentException("Invalid dialogue option");
            options.add(decode(child, depth + 1, count));
        }
        // Missing keys fall back to an empty name, the default folder and ID 0.
        return new Node(source.getStringOr("Name", ""), source.getStringOr("Folder", "Quest/lang/default"),
                source.getIntOr("ID", 0), options, operations(list(source, "Conditions"), false),
                operations(list(source, "Actions"), true));
    }

    private static List<Operation> operations(ListTag source, boolean actions) {
        final var result = new ArrayList<Operation>();
        for (final Tag tag : source) {
            if (!(tag instanceof CompoundTag operation))
                throw new IllegalArgumentException("Invalid dialogue operation");
            // A missing Type reads as 0, the first constant of the matching enum.
            final int type = operation.getIntOr("Type", 0);
            final int maximum = actions ? Action.values().length : Condition.values().length;
            if (type < 0 || type >= maximum)
                throw new IllegalArgumentException("Unrecognized original dialogue operation: " + type);
            // Conditions may not carry their own Conditions list, so nesting stops at one level:
            // an action, then its plain conditions.
            if (!actions && operation.contains("Conditions"))
                throw new IllegalArgumentException("Unexpected recursively conditioned predicate");
            result.add(new Operation(type, operation, actions
                    ? operations(list(operation, "Conditions"), false) : List.of()));
        }
        return List.copyOf(result);
    }

    /**
     * An absent key is treated as an empty list, but a key holding any other tag type throws.
     */
    private static ListTag list(CompoundTag source, String key) {
        if (!source.contains(key)) return new ListTag();
        if (source.get(key) instanceof ListTag result) return result;
        throw new IllegalArgumentException("Expected original list: " + key);
    }

    public static Map<String, Text> readText(Reader source) throws IOException {
        final var result = new LinkedHashMap<String, Text>();
        String name = null;
        String prompt = null;
        var lines = new ArrayList<String>();
        final var reader = source instanceof BufferedReader buffered ? buffered : new BufferedReader(source);
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.startsWith("#")) continue;
            if (line.startsWith("@name:")) {
                // Stores the previous entry; a missing or empty prompt falls back to the name, and
                // a repeated name replaces the earlier entry.
                if (name != null) result.put(name, new Text(name,
                        prompt == null || prompt.isEmpty() ? name : prompt, lines));
                // replace strips every occurrence of the marker, not only the leading one.
                name = line.replace("@name:", "");
                prompt = null;
                lines = new ArrayList<>();
            } else if (line.startsWith("@prompt:") && name != null) {
                prompt = line.replace("@prompt:", "");
            } else if (name != null) {
                lines.add(line);
            }
        }
        // The last entry has no following @name: line to store it, so it is stored here.
        if (name != null)
            result.put(name, new Text(name, prompt == null || prompt.isEmpty() ? name : prompt, lines));
        return Collections.unmodifiableMap(result);
    }

    /** Loads the packaged default text, then overlays packaged es_ES text where it exists. */
    public static Text text(Node node, String language) throws IOException {
        final var folder = node.folder();
        // The folder must start with Quest/, use only letters, digits, underscore, slash and
        // hyphen, and contain no "..", which keeps the built resource path under the packaged
        // dialogue directory.
        if (!folder.startsWith("Quest/") || !folder.matches("[A-Za-z0-9_/-]+") || folder.contains(".."))
            throw new IllegalArgumentException("Invalid packaged dialogue folder");
        final var entries = new LinkedHashMap<String, Text>();
        load(entries, folder + ".dialog");
        // putAll replaces default entries that share a name with the Spanish ones, so untranslated
        // entries keep their default text.
        if (language.equalsIgnoreCase("es_es")) load(entries, folder + ".es_ES.dialog");
        final var result = entries.get(node.name());
        // When no entry has the node's name, both the text name and the prompt fall back to the
        // node name.
        return result == null ? new Text(node.name(), node.name(), List.of("(@name stares at you)")) : result;
    }

    private static void load(Map<String, Text> into, String resource) throws IOException {
        try (InputStream stream = NativeVillageDialogue.class
                .getResourceAsStream("/META-INF/legacy-chocolatequest/" + resource)) {
            // A missing resource is skipped rather than treated as an error, leaving the map
            // unchanged.
            if (stream != null)
                into.putAll(readText(new InputStreamReader(stream, StandardCharsets.UTF_8)));
        }
    }

    private static String expand(String line, String player, String npc) {
        return line.replace("@sp", player).replace("@name", npc);
    }

    /**
     * Codes: 0 equal, 1 not equal, 2 greater, 3 less; e.g. compare(5, 3, 2) is true.
     */
    public static boolean compare(long left, long right, int comparison) {
        return switch (comparison) {
            case 0 -> left == right; case 1 -> left != right;
            case 2 -> left > right; case 3 -> left < right;
            default -> throw new IllegalArgumentException("Invalid original comparison");
        };
    }

    /**
     * Codes: 0 sets to value, 1 adds, 2 subtracts, with int wraparound on overflow; e.g.
     * operate(5, 3, 2) returns 2.
     */
    public static int operate(int current, int value, int operation) {
        return switch (operation) {
            case 0 -> value; case 1 -> current + value; case 2 -> current - value;
            default -> throw new IllegalArgumentException("Invalid original arithmetic operation");
        };
    }

    private NativeVillageDialogue() { }
}
