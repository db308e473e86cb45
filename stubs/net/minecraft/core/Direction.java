// Stand-in for net.minecraft.core.Direction from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core;

public enum Direction {
}
