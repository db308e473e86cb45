// Stand-in for Minecraft's Arrow: a projectile loosed from a bow, hurting by how fast it flies.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends Projectile {
    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(EntityType.ARROW, level, shooter);
    }

    /** Base damage 2 times the speed, rounded up as the game does. */
    @Override
    public float getDamage() {
        return (float) Math.ceil(2.0 * getDeltaMovement().length());
    }
}
