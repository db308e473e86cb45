// Stand-in for net.minecraft.world.entity.MobCategory from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
