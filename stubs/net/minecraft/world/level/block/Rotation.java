// Stand-in for Minecraft's Rotation: quarter turns about the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** Clockwise seen from above, so CLOCKWISE_90 turns north to east; up and down stay. */
    public Direction rotate(Direction direction) {
        return direction.get2DDataValue() < 0 ? direction : Direction.from2DDataValue(direction.get2DDataValue() + ordinal());
    }
}
