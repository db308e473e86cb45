// Stand-in for the base mod's ProjectileBulletEntity: a revolver bullet.
package com.example.chocolatequest.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class ProjectileBulletEntity extends Projectile {
    public final int ammoType;

    public ProjectileBulletEntity(Level level, LivingEntity shooter, int ammoType) {
        // The base mod's bullet entity type has no stand-in yet.
        super(null, level);
        this.ammoType = ammoType;
        setOwner(shooter);
    }
}
