// Stand-in for net.minecraft.world.entity.ai.goal.RandomLookAroundGoal from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.goal;

public class RandomLookAroundGoal extends net.minecraft.world.entity.ai.goal.Goal {
}
