// Stand-in for Minecraft's ShortTag: an immutable short tag.
package net.minecraft.nbt;

public record ShortTag(short value) implements NumericTag {
    @Override public Number box() { return value; }
    @Override public String toString() { return value + "s"; }
}
