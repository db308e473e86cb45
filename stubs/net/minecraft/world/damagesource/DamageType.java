// Stand-in for net.minecraft.world.damagesource.DamageType from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.damagesource;

public class DamageType {
}
