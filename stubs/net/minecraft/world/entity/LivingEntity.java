// Stand-in for net.minecraft.world.entity.LivingEntity from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public class LivingEntity extends net.minecraft.world.entity.Entity {
}
