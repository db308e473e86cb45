// Stand-in for net.minecraft.world.level.block.entity.BlockEntityTicker from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.entity;

public interface BlockEntityTicker<T extends BlockEntity> {
}
