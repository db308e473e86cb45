// Stand-in for net.minecraft.world.scores.ReadOnlyScoreInfo from Minecraft: one holder's score on an objective.
package net.minecraft.world.scores;

public interface ReadOnlyScoreInfo {
    int value();
}
