// Stand-in for net.minecraft.util.RandomSource from Minecraft: only what the mod calls, kept plain.
package net.minecraft.util;

public interface RandomSource {
}
