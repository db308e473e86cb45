// Stand-in for net.minecraft.world.entity.decoration.ItemFrame from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.Entity;

public class ItemFrame extends net.minecraft.world.entity.Entity {
}
