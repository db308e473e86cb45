// Stand-in for net.minecraft.world.scores.Scoreboard from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.scores;

public class Scoreboard {
}
