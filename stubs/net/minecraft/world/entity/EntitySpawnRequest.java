// Stand-in for net.minecraft.world.entity.EntitySpawnRequest from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public record EntitySpawnRequest(EntitySpawnReason reason, boolean checkPosition) {
}
