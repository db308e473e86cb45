// Stand-in for Minecraft's Abilities: only what the mod calls, kept plain.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
