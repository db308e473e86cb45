// Stand-in for net.minecraft.world.item.ItemCooldowns from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item;

public class ItemCooldowns {
}
