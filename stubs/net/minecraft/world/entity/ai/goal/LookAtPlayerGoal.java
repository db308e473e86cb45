// Stand-in for net.minecraft.world.entity.ai.goal.LookAtPlayerGoal from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.goal;

public class LookAtPlayerGoal extends net.minecraft.world.entity.ai.goal.Goal {
}
