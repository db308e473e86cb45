// Stand-in for Minecraft's IntArrayTag: an int array tag.
package net.minecraft.nbt;

import java.util.Arrays;

public record IntArrayTag(int[] value) implements Tag {
    @Override public IntArrayTag copy() { return new IntArrayTag(value.clone()); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(value, t.value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
    /**
     * For {1, 2} this prints "[I;1, 2]", while Minecraft's SNBT form is "[I;1,2]".
     */
    @Override public String toString() { return "[I;" + Arrays.toString(value).replace("[", "").replace("]", "") + "]"; }
}
