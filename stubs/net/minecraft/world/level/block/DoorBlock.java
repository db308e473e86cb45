// Stand-in for net.minecraft.world.level.block.DoorBlock from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.block;

public class DoorBlock extends net.minecraft.world.level.block.Block {
}
