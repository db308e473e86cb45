// Stand-in for net.minecraft.world.SimpleContainer from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world;

public class SimpleContainer implements net.minecraft.world.Container {
}
