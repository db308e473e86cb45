// Stand-in for Minecraft's Language: the client's en_us table, from each mod's assets/<modid>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Language {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    // The game's own keys that the mods' screens show.
    private static final Map<String, String> TABLE = new HashMap<>(Map.of("gui.back", "Back", "gui.done", "Done",
            "container.inventory", "Inventory"));

    /** Adds the namespace's en_us.json from the classpath, if it has one. */
    public static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> TABLE.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The key's text with %s and %n$s filled from args in turn; an unknown key stands for itself. */
    public static String format(String key, String... args) {
        Matcher m = FORMAT.matcher(TABLE.getOrDefault(key, key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int i = m.group(2).equals("%") ? -1 : m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            m.appendReplacement(out, Matcher.quoteReplacement(i < 0 ? "%" : i < args.length ? args[i] : ""));
        }
        return m.appendTail(out).toString();
    }
}
