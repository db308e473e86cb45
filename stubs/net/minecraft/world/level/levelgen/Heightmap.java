// Stand-in for net.minecraft.world.level.levelgen.Heightmap from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        OCEAN_FLOOR, OCEAN_FLOOR_WG
    }
}
