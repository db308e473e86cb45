// Stand-in for Minecraft's Projectile: a shot entity that flies, falls and hurts the first living thing it meets.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** Leaves the shooter just below its eyes. */
    protected Projectile(EntityType<? extends Projectile> type, Level level, LivingEntity shooter) {
        this(type, level);
        setOwner(shooter);
        setPos(shooter.getX(), shooter.getEyePosition().y - 0.1, shooter.getZ());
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

    /** What a hit does; a plain projectile hurts nothing. */
    public float getDamage() {
        return 0F;
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /** Sets off along the direction at the speed, spread by a gaussian of 0.0075 times the inaccuracy, facing its way. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 d = new Vec3(x, y, z).normalize().add(random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
        setDeltaMovement(d);
        setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
        setXRot((float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
    }
}
