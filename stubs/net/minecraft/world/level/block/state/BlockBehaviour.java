// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
    }
}
