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

    /** Leaves the shooter just below its eyes. */
    public ProjectileBulletEntity(Level level, LivingEntity shooter, int ammoType) {
        super(ModEntities.BULLET.get(), level);
        this.ammoType = ammoType;
        setOwner(shooter);
        setPos(shooter.getX(), shooter.getEyePosition().y - 0.1, shooter.getZ());
    }

    /** The revolver's five, one more per ammo tier. */
    public float getDamage() {
        return 5F + ammoType;
    }

    /** Each tick covers its motion in tenths: a block with collision stops it, the first living entity but its owner within 0.3 of it is hurt. It falls like an arrow and is gone after five seconds. */
    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel level)) return;
        Vec3 from = position(), motion = getDeltaMovement();
        for (int i = 1; i <= 10; i++) {
            Vec3 p = from.add(motion.scale(i / 10.0));
            var hit = level.getEntitiesOfClass(LivingEntity.class, new AABB(p, p).inflate(0.3), e -> e != getOwner() && e.isAlive());
            if (!hit.isEmpty()) hit.getFirst().hurtServer(level, damageSources().mobProjectile(this, getOwner() instanceof LivingEntity owner ? owner : null), getDamage());
            if (!hit.isEmpty() || level.getBlockState(BlockPos.containing(p)).blocksMotion()) {
                discard();
                return;
            }
        }
        setPos(from.add(motion));
        setDeltaMovement(motion.add(0, -0.05, 0));
        if (tickCount >= 100) discard();
    }
}
