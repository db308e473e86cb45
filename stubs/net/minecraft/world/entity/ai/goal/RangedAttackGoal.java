// Stand-in for Minecraft's RangedAttackGoal: closes to range in sight of the target and shoots at its interval.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final RangedAttackMob mob;
    private final Mob body;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadius;
    private LivingEntity target;
    private int attackTime = -1, seeTime;

    public RangedAttackGoal(RangedAttackMob mob, double speedModifier, int attackInterval, float attackRadius) {
        this.mob = mob;
        // A mob that is no Mob fails this cast, while Minecraft's constructor throws
        // IllegalArgumentException when the mob is no LivingEntity.
        this.body = (Mob) mob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadius = attackRadius;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity found = body.getTarget();
        if (found == null || !found.isAlive()) return false;
        target = found;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return canUse() || target.isAlive() && !body.getNavigation().isDone();
    }

    @Override
    public void stop() {
        target = null;
        seeTime = 0;
        attackTime = -1;
    }

    /** Stands still once in range and seen for five ticks; the power passed is the distance over the radius, at least 0.1. */
    @Override
    public void tick() {
        double distance = body.distanceToSqr(target);
        boolean seen = body.hasLineOfSight(target);
        seeTime = seen ? seeTime + 1 : 0;
        if (distance <= attackRadius * attackRadius && seeTime >= 5) body.getNavigation().stop();
        else body.getNavigation().moveTo(target, speedModifier);
        body.getLookControl().setLookAt(target, 30F, 30F);
        if (--attackTime == 0) {
            if (!seen) return;
            mob.performRangedAttack(target, Math.clamp((float) Math.sqrt(distance) / attackRadius, 0.1F, 1F));
            attackTime = attackInterval;
        } else if (attackTime < 0) {
            attackTime = attackInterval;
        }
    }
}
