// Stand-in for net.minecraft.world.entity.player.Abilities from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
