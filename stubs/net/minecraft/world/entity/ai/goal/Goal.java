// Stand-in for net.minecraft.world.entity.ai.goal.Goal from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public enum Flag {
    }
}
