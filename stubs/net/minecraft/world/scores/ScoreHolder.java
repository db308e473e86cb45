// Stand-in for net.minecraft.world.scores.ScoreHolder from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.scores;

public interface ScoreHolder {
    String getScoreboardName();

    static ScoreHolder forNameOnly(String name) {
        return () -> name;
    }
}
