// Stand-in for net.minecraft.core.Registry from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core;

public interface Registry<T> extends net.minecraft.core.HolderLookup<T> {
}
