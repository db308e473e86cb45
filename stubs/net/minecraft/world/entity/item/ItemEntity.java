// Stand-in for net.minecraft.world.entity.item.ItemEntity from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;

public class ItemEntity extends net.minecraft.world.entity.Entity {
}
