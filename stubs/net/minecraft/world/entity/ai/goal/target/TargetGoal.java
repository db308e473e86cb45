// Stand-in for Minecraft's TargetGoal: a goal that picks the mob's target and keeps it while it stays valid.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    /** Alive, attackable, within follow range and, when it must be seen, in sight. */
    protected boolean canAttack(LivingEntity target) {
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        return target != null && target != mob && target.isAlive() && mob.canAttack(target)
                && mob.distanceToSqr(target) <= range * range && (!mustSee || mob.hasLineOfSight(target));
    }

    @Override
    public boolean canContinueToUse() {
        return canAttack(mob.getTarget());
    }

    @Override
    public void stop() {
        mob.setTarget(null);
    }
}
