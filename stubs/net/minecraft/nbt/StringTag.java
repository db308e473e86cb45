// Stand-in for Minecraft's StringTag: an immutable string tag.
package net.minecraft.nbt;

import java.util.Optional;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) { this.value = value; }

    public static StringTag valueOf(String value) { return new StringTag(value); }

    @Override public StringTag copy() { return this; }
    @Override public Optional<String> asString() { return Optional.of(value); }
    @Override public boolean equals(Object o) { return o instanceof StringTag t && value.equals(t.value); }
    @Override public int hashCode() { return value.hashCode(); }
    /**
     * Always wraps the text in double quotes and escapes only backslashes and double quotes; the
     * game's quoting switches to single quotes for text that holds double quotes.
     */
    @Override public String toString() { return quote(value); }

    static String quote(String text) { return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
