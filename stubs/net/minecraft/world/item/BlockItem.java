// Stand-in for net.minecraft.world.item.BlockItem from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item;

public class BlockItem extends net.minecraft.world.item.Item {
}
