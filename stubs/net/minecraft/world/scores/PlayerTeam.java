// Stand-in for net.minecraft.world.scores.PlayerTeam from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.scores;

public class PlayerTeam {
    private final String name;

    public PlayerTeam(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
