// Stand-in for net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends net.minecraft.world.entity.ai.goal.Goal {
}
