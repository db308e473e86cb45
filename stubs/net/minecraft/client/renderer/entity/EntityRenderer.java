// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
}
