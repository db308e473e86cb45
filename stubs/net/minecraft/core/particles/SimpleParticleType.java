// Stand-in for Minecraft's SimpleParticleType: a particle kind without options.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public class SimpleParticleType {
    private final Identifier id;

    public SimpleParticleType(Identifier id) { this.id = id; }

    @Override public String toString() { return id.toString(); }
}
