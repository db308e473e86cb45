// Stand-in for net.minecraft.world.entity.projectile.Projectile from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public class Projectile extends net.minecraft.world.entity.Entity {
}
