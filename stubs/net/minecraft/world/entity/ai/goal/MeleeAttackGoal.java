// Stand-in for net.minecraft.world.entity.ai.goal.MeleeAttackGoal from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.goal;

public class MeleeAttackGoal extends net.minecraft.world.entity.ai.goal.Goal {
}
