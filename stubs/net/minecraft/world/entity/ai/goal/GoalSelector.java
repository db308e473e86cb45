// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
}
