// Stand-in for Minecraft's NumericTag: the common side of the numeric tags.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number box();

    @Override default NumericTag copy() { return this; }
}
