// Stand-in for Minecraft's FluidState: the fluid a block state holds; only the empty one exists so far.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();

    private FluidState() {}

    public boolean isEmpty() { return this == EMPTY; }
}
