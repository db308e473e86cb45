// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {
    }
}
