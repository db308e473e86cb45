// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public class ParticleTypes {
    public static final SimpleParticleType ENCHANT = new SimpleParticleType(Identifier.parse("enchant"));
    public static final SimpleParticleType ITEM_SLIME = new SimpleParticleType(Identifier.parse("item_slime"));
    public static final SimpleParticleType WITCH = new SimpleParticleType(Identifier.parse("witch"));
}
