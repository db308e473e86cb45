// Stand-in for net.minecraft.core.HolderLookup from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core;

public interface HolderLookup<T> {
    public interface Provider {
    }
}
