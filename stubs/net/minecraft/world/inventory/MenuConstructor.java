// Stand-in for net.minecraft.world.inventory.MenuConstructor from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.inventory;

public interface MenuConstructor {
}
