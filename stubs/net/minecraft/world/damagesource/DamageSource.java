// Stand-in for net.minecraft.world.damagesource.DamageSource from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.damagesource;

public class DamageSource {
}
