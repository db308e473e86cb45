// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    public static class Context {
    }
}
