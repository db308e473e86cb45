// Stand-in for net.minecraft.world.item.Items from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item;

public class Items {
}
