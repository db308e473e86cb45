// Stand-in for net.minecraft.util.ProblemReporter from Minecraft: only what the mod calls, kept plain.
package net.minecraft.util;

public interface ProblemReporter {
}
