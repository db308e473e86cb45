// Stand-in for Minecraft's Objective: only what the mod calls, kept plain.
package net.minecraft.world.scores;

public class Objective {
}
