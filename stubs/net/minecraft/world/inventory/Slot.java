// Stand-in for net.minecraft.world.inventory.Slot from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.inventory;

public class Slot {
}
