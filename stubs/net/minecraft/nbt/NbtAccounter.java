// Stand-in for net.minecraft.nbt.NbtAccounter from Minecraft: only what the mod calls, kept plain.
package net.minecraft.nbt;

public class NbtAccounter {
}
