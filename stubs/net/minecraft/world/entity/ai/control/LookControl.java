// Stand-in for net.minecraft.world.entity.ai.control.LookControl from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.control;

public class LookControl {
}
