// Stand-in for net.minecraft.world.entity.MoverType from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
