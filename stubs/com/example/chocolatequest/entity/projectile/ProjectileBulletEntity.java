// Stand-in for com.example.chocolatequest.entity.projectile.ProjectileBulletEntity from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.entity.projectile;

import net.minecraft.world.entity.projectile.Projectile;

public class ProjectileBulletEntity extends net.minecraft.world.entity.projectile.Projectile {
}
