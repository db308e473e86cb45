// Stand-in for net.minecraft.world.entity.player.Inventory from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;

public class Inventory implements net.minecraft.world.Container {
}
