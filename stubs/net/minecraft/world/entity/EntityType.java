// Stand-in for net.minecraft.world.entity.EntityType from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> {
    }
    public static class Builder<T extends Entity> {
    }
}
