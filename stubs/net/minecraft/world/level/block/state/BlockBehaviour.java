// Stand-in for Minecraft's BlockBehaviour: a block's stored properties and overridable hooks.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /**
     * Throws for every block and state, unlike Minecraft, which rolls the block's loot table, or
     * gives an empty list when the block has none.
     */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Loot tables are not modelled yet.
        throw new UnsupportedOperationException();
    }

    protected FluidState getFluidState(BlockState state) { return FluidState.EMPTY; }

    public static class Properties {
        ResourceKey<Block> id;
        MapColor mapColor;
        SoundType soundType;
        boolean requiresCorrectToolForDrops, hasCollision = true, canOcclude = true, noLootTable;
        float destroyTime, explosionResistance;

        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties mapColor(MapColor color) { mapColor = color; return this; }
        public Properties sound(SoundType sound) { soundType = sound; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noLootTable() { noLootTable = true; return this; }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }
    }
}
