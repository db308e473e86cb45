// Stand-in for Minecraft's ItemFrame: a frame hanging on a block face, holding an item turned in eighths.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {
    private final Direction direction;
    private ItemStack item = ItemStack.EMPTY;
    private int rotation;

    /** Hangs at the centre of pos, facing direction. */
    public ItemFrame(Level level, BlockPos pos, Direction direction) {
        super(EntityType.ITEM_FRAME, level);
        this.direction = direction;
        setPos(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    public Direction getDirection() {
        return direction;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getRotation() {
        return rotation;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation % 8;
    }
}
