// Stand-in for Minecraft's MoverType: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
