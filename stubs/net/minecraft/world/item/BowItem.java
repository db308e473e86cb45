// Stand-in for net.minecraft.world.item.BowItem from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item;

public class BowItem extends net.minecraft.world.item.Item {
}
