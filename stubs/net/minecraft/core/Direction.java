// Stand-in for Minecraft's Direction: the six block faces with their unit steps.
package net.minecraft.core;

public enum Direction {
    DOWN(-1, 0, -1, 0), UP(-1, 0, 1, 0), NORTH(2, 0, 0, -1), SOUTH(0, 0, 0, 1), WEST(1, -1, 0, 0), EAST(3, 1, 0, 0);

    private static final Direction[] BY_2D = { SOUTH, WEST, NORTH, EAST };
    private final int data2d;
    private final int stepX, stepY, stepZ;

    Direction(int data2d, int stepX, int stepY, int stepZ) {
        this.data2d = data2d; this.stepX = stepX; this.stepY = stepY; this.stepZ = stepZ;
    }

    /** Horizontal directions by their 2D value: 0 south, 1 west, 2 north, 3 east, counted modulo 4. */
    public static Direction from2DDataValue(int value) { return BY_2D[Math.abs(value % 4)]; }

    /** -1 for up and down. */
    public int get2DDataValue() { return data2d; }

    // Constants come in opposite pairs: down/up, north/south, west/east.
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }

    public enum Axis { X, Y, Z }
}
