// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().noCollision().noLootTable());
    public static final Block LAVA = new Block(BlockBehaviour.Properties.of().noCollision().noLootTable());
    public static final Block DIRT = new Block(BlockBehaviour.Properties.of());
    /**
     * A plain block with no states, where Minecraft's grass block has a snowy state.
     */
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

    // The blocks a legacy village's schematic flattens into.
    public static final Block STONE = solid(), COBBLESTONE = solid(), GLASS = open(), OAK_FENCE = open(),
            TORCH = new Block(BlockBehaviour.Properties.of().noCollision()),
            WALL_TORCH = new WallTorchBlock(BlockBehaviour.Properties.of().noCollision()),
            OAK_DOOR = new DoorBlock(BlockBehaviour.Properties.of().noOcclusion()),
            IRON_DOOR = new DoorBlock(BlockBehaviour.Properties.of().noOcclusion()),
            RED_BED = new BedBlock(BlockBehaviour.Properties.of().noOcclusion()),
            OAK_PLANKS = solid(), SPRUCE_PLANKS = solid(), BIRCH_PLANKS = solid(), JUNGLE_PLANKS = solid(),
            ACACIA_PLANKS = solid(), DARK_OAK_PLANKS = solid(), OAK_LOG = log(), SPRUCE_LOG = log(), BIRCH_LOG = log(),
            JUNGLE_LOG = log(), ACACIA_LOG = log(), DARK_OAK_LOG = log(), OAK_LEAVES = leaves(), SPRUCE_LEAVES = leaves(),
            BIRCH_LEAVES = leaves(), JUNGLE_LEAVES = leaves(), ACACIA_LEAVES = leaves(), DARK_OAK_LEAVES = leaves(),
            WHITE_WOOL = solid(), ORANGE_WOOL = solid(), MAGENTA_WOOL = solid(), LIGHT_BLUE_WOOL = solid(),
            YELLOW_WOOL = solid(), LIME_WOOL = solid(), PINK_WOOL = solid(), GRAY_WOOL = solid(), LIGHT_GRAY_WOOL = solid(),
            CYAN_WOOL = solid(), PURPLE_WOOL = solid(), BLUE_WOOL = solid(), BROWN_WOOL = solid(), GREEN_WOOL = solid(),
            RED_WOOL = solid(), BLACK_WOOL = solid();

    private static Block solid() { return new Block(BlockBehaviour.Properties.of()); }
    /**
     * Also used for the oak fence, which here has none of the connection states of Minecraft's
     * FenceBlock.
     */
    private static Block open() { return new Block(BlockBehaviour.Properties.of().noOcclusion()); }
    private static Block log() { return new RotatedPillarBlock(BlockBehaviour.Properties.of()); }
    private static Block leaves() { return new LeavesBlock(BlockBehaviour.Properties.of().noOcclusion()); }
    /**
     * The wither skeleton skull and player head get this plain SkullBlock rather than Minecraft's
     * own subclasses for them.
     */
    private static Block skull() { return new SkullBlock(BlockBehaviour.Properties.of().noOcclusion()); }
    private static Block wallSkull() { return new WallSkullBlock(BlockBehaviour.Properties.of().noOcclusion()); }
}
