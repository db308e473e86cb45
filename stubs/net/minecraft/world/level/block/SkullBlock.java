// Stand-in for Minecraft's SkullBlock: a floor skull or head with a 16-step rotation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SkullBlock extends net.minecraft.world.level.block.Block {
    public static final IntegerProperty ROTATION = IntegerProperty.create("rotation", 0, 15);

    /**
     * Takes no skull type and has no powered state, unlike Minecraft's SkullBlock.
     */
    public SkullBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(ROTATION); }
}
