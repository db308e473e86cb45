// Stand-in for Minecraft's MobCategory: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
