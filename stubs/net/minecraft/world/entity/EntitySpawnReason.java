// Stand-in for net.minecraft.world.entity.EntitySpawnReason from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    STRUCTURE
}
