// Stand-in for Minecraft's EntitySpawnReason: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    STRUCTURE, TRIGGERED
}
