// Stand-in for net.minecraft.nbt.Tag from Minecraft: only what the mod calls, kept plain.
package net.minecraft.nbt;

public interface Tag {
}
