// Stand-in for net.minecraft.nbt.StringTag from Minecraft: only what the mod calls, kept plain.
package net.minecraft.nbt;

public class StringTag implements net.minecraft.nbt.Tag {
}
