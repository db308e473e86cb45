// Stand-in for Minecraft's Pose: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public enum Pose {
    STANDING
}
