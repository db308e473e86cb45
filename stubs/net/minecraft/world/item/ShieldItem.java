// Stand-in for net.minecraft.world.item.ShieldItem from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item;

public class ShieldItem extends net.minecraft.world.item.Item {
}
