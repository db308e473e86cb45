// Stand-in for net.minecraft.nbt.NbtUtils from Minecraft: only what the mod calls, kept plain.
package net.minecraft.nbt;

public class NbtUtils {
}
