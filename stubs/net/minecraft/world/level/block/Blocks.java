// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().noCollision().noLootTable());
    public static final Block DIRT = new Block(BlockBehaviour.Properties.of());
    public static final Block GRASS_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block SKELETON_SKULL = skull();
    public static final Block SKELETON_WALL_SKULL = wallSkull();
    public static final Block WITHER_SKELETON_SKULL = skull();
    public static final Block WITHER_SKELETON_WALL_SKULL = wallSkull();
    public static final Block ZOMBIE_HEAD = skull();
    public static final Block ZOMBIE_WALL_HEAD = wallSkull();
    public static final Block PLAYER_HEAD = skull();
    public static final Block PLAYER_WALL_HEAD = wallSkull();
    public static final Block CREEPER_HEAD = skull();
    public static final Block CREEPER_WALL_HEAD = wallSkull();

    private static Block skull() { return new SkullBlock(BlockBehaviour.Properties.of().noOcclusion()); }
    private static Block wallSkull() { return new WallSkullBlock(BlockBehaviour.Properties.of().noOcclusion()); }
}
