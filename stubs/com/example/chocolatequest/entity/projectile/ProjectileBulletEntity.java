// Stand-in for the base mod's ProjectileBulletEntity: a revolver bullet that flies straight and hurts what it meets.
package com.example.chocolatequest.entity.projectile;

import com.example.chocolatequest.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ProjectileBulletEntity extends Projectile {
    public final int ammoType;

    public ProjectileBulletEntity(EntityType<? extends ProjectileBulletEntity> type, Level level) {
        super(type, level);
        ammoType = 0;
    }

    public ProjectileBulletEntity(Level level, LivingEntity shooter, int ammoType) {
        super(ModEntities.BULLET.get(), level, shooter);
        this.ammoType = ammoType;
    }

    /** The revolver's five, one more per ammo tier. */
    @Override
    public float getDamage() {
        return 5F + ammoType;
    }
}
