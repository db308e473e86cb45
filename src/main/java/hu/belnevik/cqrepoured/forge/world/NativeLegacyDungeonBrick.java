/*
 * Stores a dungeon brick's legacy metadata value, 0 to 15, as a block-state property, so each
 * variant is its own state. authoredState checks the range and builds the state. variantStack
 * builds the matching item stack, and getDrops uses it so a broken block drops an item of the same
 * variant.
 */
package hu.belnevik.cqrepoured.forge.world;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;

/**
 * Dungeon brick block whose legacy metadata nibble is kept as a block-state property.
 */
public final class NativeLegacyDungeonBrick extends Block {

    public static final IntegerProperty LEGACY_META = IntegerProperty.create("legacy_meta", 0, 15);
    public static final float SOURCE_SET_HARDNESS = 120.0F;
    public static final float SOURCE_SET_RESISTANCE = 80.0F;

    public NativeLegacyDungeonBrick(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state has metadata 0, which is why variantStack leaves the block-state
        // component off for 0.
        registerDefaultState(stateDefinition.any().setValue(LEGACY_META, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The property must be registered here, or the setValue calls in the constructor and
        // authoredState would fail.
        builder.add(LEGACY_META);
    }

    public BlockState authoredState(int metadata) {
        if (metadata < 0 || metadata > 15) {
            throw new IllegalArgumentException("Unknown original dungeon brick metadata: " + metadata);
        }
        return defaultBlockState().setValue(LEGACY_META, metadata);
    }

    public ItemStack variantStack(int metadata) {
        // Called only for its range check, so an out-of-range value throws before any stack is
        // created.
        authoredState(metadata);
        ItemStack result = new ItemStack(asItem());
        // Metadata 0 is the default state and needs no block-state component.
        if (metadata != 0) {
            result.set(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY.with(LEGACY_META, metadata));
        }
        return result;
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // The loot parameters are ignored; a broken block always drops exactly one stack that
        // carries its own metadata.
        return List.of(variantStack(state.getValue(LEGACY_META)));
    }
}
