// Stand-in for the base mod's ModBlocks: the base mod's blocks that this mod names.
package com.example.chocolatequest.registry;

import dev.gkissel.forgeweave.forge.registry.DeferredBlock;
import dev.gkissel.forgeweave.forge.registry.DeferredRegister;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("cqrepoured");
    public static final DeferredBlock<Block> TABLE =
            BLOCKS.register("table", () -> new Block(BlockBehaviour.Properties.of().setId(BLOCKS.key("table"))));

    private ModBlocks() {}
}
