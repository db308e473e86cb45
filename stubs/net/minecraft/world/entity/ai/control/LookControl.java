// Stand-in for Minecraft's LookControl: turns a mob's head toward the point it wants to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;
    private float yMaxRotSpeed, xMaxRotAngle;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        setLookAt(entity.getEyePosition(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void setLookAt(Vec3 at, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wanted = at;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
    }

    /** Turns the head by at most the speeds given, once per request. */
    public void tick() {
        if (wanted == null) return;
        Vec3 d = wanted.subtract(mob.getEyePosition());
        float yaw = (float) Math.toDegrees(Math.atan2(-d.x, d.z)), pitch = (float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z)));
        mob.setYHeadRot(mob.getYHeadRot() + Math.clamp(wrap(yaw - mob.getYHeadRot()), -yMaxRotSpeed, yMaxRotSpeed));
        mob.setXRot(Math.clamp(pitch, -xMaxRotAngle, xMaxRotAngle));
        wanted = null;
    }

    private static float wrap(float degrees) {
        return degrees - 360F * Math.round(degrees / 360F);
    }
}
