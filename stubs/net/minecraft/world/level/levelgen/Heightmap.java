// Stand-in for Minecraft's Heightmap: only what the mod calls, kept plain.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        OCEAN_FLOOR, OCEAN_FLOOR_WG
    }
}
