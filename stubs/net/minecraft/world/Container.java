// Stand-in for net.minecraft.world.Container from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world;

public interface Container {
}
