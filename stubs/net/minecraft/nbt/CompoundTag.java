// Stand-in for net.minecraft.nbt.CompoundTag from Minecraft: only what the mod calls, kept plain.
package net.minecraft.nbt;

public class CompoundTag implements net.minecraft.nbt.Tag {
}
