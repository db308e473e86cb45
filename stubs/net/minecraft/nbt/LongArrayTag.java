// Stand-in for Minecraft's LongArrayTag: a long array tag.
package net.minecraft.nbt;

import java.util.Arrays;

public record LongArrayTag(long[] value) implements Tag {
    @Override public LongArrayTag copy() { return new LongArrayTag(value.clone()); }
    @Override public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(value, t.value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
    /**
     * For {1, 2} this prints "[L;1, 2]", while Minecraft's SNBT form is "[L;1L,2L]".
     */
    @Override public String toString() { return "[L;" + Arrays.toString(value).replace("[", "").replace("]", "") + "]"; }
}
