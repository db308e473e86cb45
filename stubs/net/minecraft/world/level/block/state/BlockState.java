// Stand-in for Minecraft's BlockState: an immutable block with one value per property, shared per combination.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    // The NBT form {Name, Properties} comes with a later job; until then the codec refuses.
    public static final Codec<BlockState> CODEC = new Codec<>() {
        @Override public <T> DataResult<BlockState> parse(DynamicOps<T> ops, T input) { throw new UnsupportedOperationException(); }
        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, BlockState input) { throw new UnsupportedOperationException(); }
    };
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    /** Made only by the owner's StateDefinition. */
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { throw new UnsupportedOperationException(); }
    public boolean isAir() { return owner == Blocks.AIR; }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    public FluidState getFluidState() { return owner.getFluidState(this); }

    public int getLightDampening() {
        // From the properties alone: occluding blocks stop light, other solid ones dim it by one.
        return owner.properties.canOcclude ? 15 : owner.properties.hasCollision ? 1 : 0;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + owner);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + owner);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + owner);
        if (values.get(property).equals(value)) return this;
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return owner.getStateDefinition().state(changed);
    }
}
