// Stand-in for net.minecraft.world.entity.EntityDimensions from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public class EntityDimensions {
}
