// Stand-in for Minecraft's ScoreHolder: only what the mod calls, kept plain.
package net.minecraft.world.scores;

public interface ScoreHolder {
    String getScoreboardName();

    static ScoreHolder forNameOnly(String name) {
        return () -> name;
    }
}
