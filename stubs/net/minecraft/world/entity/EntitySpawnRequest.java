// Stand-in for Minecraft's EntitySpawnRequest: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public record EntitySpawnRequest(EntitySpawnReason reason, boolean checkPosition) {
}
