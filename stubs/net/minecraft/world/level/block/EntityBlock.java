// Stand-in for net.minecraft.world.level.block.EntityBlock from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block;

public interface EntityBlock {
}
