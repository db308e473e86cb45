// Stand-in for net.minecraft.world.level.block.entity.BlockEntityType from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
    public interface BlockEntitySupplier<T extends BlockEntity> {
    }
}
