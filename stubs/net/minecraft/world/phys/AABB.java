// Stand-in for net.minecraft.world.phys.AABB from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.phys;

public class AABB {
}
