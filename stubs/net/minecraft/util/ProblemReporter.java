// Stand-in for Minecraft's ProblemReporter: where problems found while saving go.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() { };
}
