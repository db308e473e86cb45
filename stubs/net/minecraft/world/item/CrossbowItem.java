// Stand-in for net.minecraft.world.item.CrossbowItem from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item;

public class CrossbowItem extends net.minecraft.world.item.Item {
}
