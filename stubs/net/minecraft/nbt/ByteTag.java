// Stand-in for net.minecraft.nbt.ByteTag from Minecraft: an immutable byte tag.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
    @Override public Number box() { return value; }
    @Override public String toString() { return value + "b"; }
}
