// Stand-in for net.minecraft.world.SimpleMenuProvider from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world;

public class SimpleMenuProvider implements net.minecraft.world.MenuProvider {
}
