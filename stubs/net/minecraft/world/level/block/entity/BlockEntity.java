// Stand-in for net.minecraft.world.level.block.entity.BlockEntity from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
