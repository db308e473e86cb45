// Stand-in for net.minecraft.world.level.material.MapColor from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.material;

public class MapColor {
}
