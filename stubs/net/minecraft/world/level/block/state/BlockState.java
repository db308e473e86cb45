// Stand-in for Minecraft's BlockState: an immutable block with one value per property, shared per combination.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    // The NBT form {Name, Properties:{name: value}}; properties the block lacks are ignored, bad values refused.
    public static final Codec<BlockState> CODEC = new Codec<>() {
        @Override public <T> DataResult<BlockState> parse(DynamicOps<T> ops, T input) {
            CompoundTag tag = (CompoundTag) ops.convertTo(NbtOps.INSTANCE, input);
            Identifier id = Identifier.tryParse(tag.getStringOr("Name", ""));
            Block block = id == null ? null : BuiltInRegistries.BLOCK.getValue(id);
            if (block == null) return DataResult.error(() -> "Unknown block: " + tag);
            BlockState state = block.defaultBlockState();
            for (var entry : tag.getCompoundOrEmpty("Properties").entrySet()) {
                Property<?> property = block.getStateDefinition().getProperty(entry.getKey());
                if (property == null) continue;
                Optional<BlockState> set = with(state, property, entry.getValue().asString().orElse(""));
                if (set.isEmpty()) return DataResult.error(() -> "Bad value of " + entry.getKey() + " in " + tag);
                state = set.get();
            }
            return DataResult.success(state);
        }
        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, BlockState input) {
            CompoundTag tag = new CompoundTag(), properties = new CompoundTag();
            tag.putString("Name", BuiltInRegistries.BLOCK.getKey(input.owner).toString());
            input.values.forEach((property, value) -> properties.putString(property.getName(), name(property, value)));
            if (!properties.isEmpty()) tag.put("Properties", properties);
            return DataResult.success(NbtOps.INSTANCE.convertTo(ops, tag));
        }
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
    // As the vanilla tags list them: beds holds every *_bed, fences every *_fence.
    public boolean is(TagKey<Block> tag) {
        // Tag contents are never read: the tag path loses a final s, and any block id ending in _
        // plus that word matches, so beds matches red_bed; Minecraft instead checks the tag's
        // loaded entries.
        Identifier id = BuiltInRegistries.BLOCK.getKey(owner);
        return id != null && id.getPath().endsWith("_" + tag.location().getPath().replaceAll("s$", ""));
    }

    /** Turned about the vertical axis: horizontal facings, 16-step rotations and x/z axes follow the turn. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BlockState rotate(Rotation rotation) {
        // Every Direction, axis and rotation property turns for any block, unlike Minecraft, where
        // the block's own rotate override decides and the default leaves the state as it is; a
        // turn of ordinal 1 takes rotation 14 to (14 + 4) % 16 = 2.
        BlockState state = this;
        for (Property property : values.keySet()) {
            Object value = values.get(property);
            if (value instanceof Direction d) value = rotation.rotate(d);
            else if (property.getName().equals("rotation")) value = ((Integer) value + rotation.ordinal() * 4) % 16;
            else if (value instanceof Direction.Axis a && a != Direction.Axis.Y && rotation.ordinal() % 2 == 1) value = a == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
            state = state.setValue(property, (Comparable) value);
        }
        return state;
    }

    private static <T extends Comparable<T>> Optional<BlockState> with(BlockState state, Property<T> property, String value) {
        return property.getValue(value).map(v -> state.setValue(property, v));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) { return property.getName((T) value); }
    /**
     * Only AIR counts, unlike Minecraft, where cave air and void air are air too.
     */
    public boolean isAir() { return owner == Blocks.AIR; }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    /** Colliding blocks fill their whole cube. */
    public boolean blocksMotion() { return owner.properties.hasCollision; }
    public List<ItemStack> getDrops(LootParams.Builder params) { return owner.getDrops(this, params); }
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
