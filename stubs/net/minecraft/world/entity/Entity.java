// Stand-in for net.minecraft.world.entity.Entity from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public class Entity {
    public enum RemovalReason {
    }
}
