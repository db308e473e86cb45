// Stand-in for the base mod's ModBlocks: the base mod's blocks that this mod names.
package com.example.chocolatequest.registry;

import com.example.chocolatequest.block.TableBlock;
import com.example.chocolatequest.block.TableBlockEntity;

import dev.gkissel.forgeweave.forge.registry.DeferredBlock;
import dev.gkissel.forgeweave.forge.registry.DeferredHolder;
import dev.gkissel.forgeweave.forge.registry.DeferredRegister;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("cqrepoured");
    public static final DeferredBlock<Block> TABLE =
            BLOCKS.register("table", () -> new TableBlock(BlockBehaviour.Properties.of().setId(BLOCKS.key("table"))));
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "cqrepoured");
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TableBlockEntity>> TABLE_ENTITY =
            BLOCK_ENTITIES.register("table", () -> new BlockEntityType<>(TableBlockEntity::new, Set.of(TABLE.get())));

    private ModBlocks() {}
}
