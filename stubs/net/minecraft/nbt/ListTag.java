// Stand-in for net.minecraft.nbt.ListTag from Minecraft: only what the mod calls, kept plain.
package net.minecraft.nbt;

public class ListTag extends java.util.AbstractList<net.minecraft.nbt.Tag> implements net.minecraft.nbt.Tag {
}
