// Stand-in for net.minecraft.world.level.block.state.StateDefinition from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.state;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
    }
}
