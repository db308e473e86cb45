// Stand-in for net.minecraft.world.phys.Vec3 from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.phys;

public class Vec3 {
}
