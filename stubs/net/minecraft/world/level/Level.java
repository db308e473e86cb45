// Stand-in for net.minecraft.world.level.Level from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level;

public class Level {
}
