// Stand-in for Minecraft's PathNavigation: a straight walk toward the goal point, without path finding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    /** Null while idle. */
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
    }

    public void stop() {
        target = null;
    }

    public boolean isDone() {
        return target == null;
    }

    /** One step of movement speed times the modifier toward the goal, facing it; arriving ends the walk. */
    public void tick() {
        if (target == null) return;
        Vec3 gap = target.subtract(mob.position());
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier, length = gap.length();
        if (gap.x != 0 || gap.z != 0) mob.setYRot((float) Math.toDegrees(Math.atan2(-gap.x, gap.z)));
        if (length <= step) {
            mob.setPos(target);
            target = null;
        } else {
            mob.setPos(mob.position().add(gap.scale(step / length)));
        }
    }
}
