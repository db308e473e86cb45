// Stand-in for net.minecraft.world.MenuProvider from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world;

public interface MenuProvider {
}
