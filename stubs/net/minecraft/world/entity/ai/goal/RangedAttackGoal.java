// Stand-in for net.minecraft.world.entity.ai.goal.RangedAttackGoal from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.goal;

public class RangedAttackGoal extends net.minecraft.world.entity.ai.goal.Goal {
}
