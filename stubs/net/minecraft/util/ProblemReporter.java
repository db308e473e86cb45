// Stand-in for net.minecraft.util.ProblemReporter from Minecraft: where problems found while saving go.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() { };
}
