// Stand-in for net.minecraft.core.particles.ParticleTypes from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core.particles;

public class ParticleTypes {
}
