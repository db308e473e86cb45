// Stand-in for Minecraft's ByteTag: an immutable byte tag.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
    @Override public Number box() { return value; }
    @Override public String toString() { return value + "b"; }
}
