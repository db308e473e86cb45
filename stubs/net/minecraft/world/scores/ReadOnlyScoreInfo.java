// Stand-in for Minecraft's ReadOnlyScoreInfo: one holder's score on an objective.
package net.minecraft.world.scores;

public interface ReadOnlyScoreInfo {
    int value();
}
