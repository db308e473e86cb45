// Stand-in for net.minecraft.nbt.IntTag from Minecraft: an immutable int tag.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
    @Override public Number box() { return value; }
    @Override public String toString() { return String.valueOf(value); }
}
