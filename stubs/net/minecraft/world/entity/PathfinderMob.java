// Stand-in for net.minecraft.world.entity.PathfinderMob from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public class PathfinderMob extends net.minecraft.world.entity.Mob {
}
