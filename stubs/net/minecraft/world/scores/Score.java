// Stand-in for Minecraft's Score: one holder's changeable value on an objective.
package net.minecraft.world.scores;

public class Score implements ReadOnlyScoreInfo {
    private int value;

    @Override
    public int value() {
        return value;
    }

    public void value(int value) {
        this.value = value;
    }
}
