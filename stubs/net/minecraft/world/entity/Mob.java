// Stand-in for net.minecraft.world.entity.Mob from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public class Mob extends net.minecraft.world.entity.LivingEntity {
}
