// Stand-in for net.minecraft.core.particles.SimpleParticleType from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core.particles;

public class SimpleParticleType {
}
