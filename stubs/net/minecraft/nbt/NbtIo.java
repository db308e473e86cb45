// Stand-in for net.minecraft.nbt.NbtIo from Minecraft: only what the mod calls, kept plain.
package net.minecraft.nbt;

public class NbtIo {
}
