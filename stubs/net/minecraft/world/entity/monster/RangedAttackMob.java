// Stand-in for Minecraft's RangedAttackMob: only what the mod calls, kept plain.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
    void performRangedAttack(LivingEntity target, float velocity);
}
