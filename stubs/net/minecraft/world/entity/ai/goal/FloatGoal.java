// Stand-in for net.minecraft.world.entity.ai.goal.FloatGoal from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.goal;

public class FloatGoal extends net.minecraft.world.entity.ai.goal.Goal {
}
