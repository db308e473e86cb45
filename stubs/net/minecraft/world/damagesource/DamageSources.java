// Stand-in for net.minecraft.world.damagesource.DamageSources from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource mobAttack(LivingEntity mob) {
        throw new UnsupportedOperationException();
    }

    public DamageSource indirectMagic(Entity cause, Entity indirect) {
        throw new UnsupportedOperationException();
    }
}
