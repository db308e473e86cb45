// Stand-in for net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends net.minecraft.world.entity.LivingEntity> extends net.minecraft.world.entity.ai.goal.Goal {
}
