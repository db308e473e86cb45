// Stand-in for Minecraft's DataComponents: the item stack data kinds the mod uses.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.Equippable;

public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = type("custom_data",
            nbt((ops, tag) -> CustomData.of((CompoundTag) tag), CustomData::copyTag));
    /**
     * Here a null codec, on this type and on each of the others below that passes null, leaves the
     * value with no codec, whereas Minecraft gives max stack size, max damage, rarity, blocks
     * attacks, equippable, attribute modifiers and enchantable each a persistent codec.
     */
    public static final DataComponentType<Integer> MAX_STACK_SIZE = type("max_stack_size", null);
    public static final DataComponentType<Integer> MAX_DAMAGE = type("max_damage", null);
    /**
     * Any int reads back here, negatives included, while Minecraft's damage codec accepts only
     * non-negative values.
     */
    public static final DataComponentType<Integer> DAMAGE = type("damage", nbt((ops, tag) -> ((NumericTag) tag).box().intValue(), IntTag::new));
    // Only the floats are persisted: the mod's model data carries nothing else.
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = type("custom_model_data", nbt(
            (ops, tag) -> new CustomModelData(((ListTag) tag).stream().map(f -> ((NumericTag) f).box().floatValue()).toList(), List.of(), List.of(), List.of()),
            data -> { ListTag list = new ListTag(); data.floats().forEach(f -> list.add(new FloatTag(f))); return list; }));
    public static final DataComponentType<Rarity> RARITY = type("rarity", null);
    /**
     * Levels pass through both ways without the 1 to 255 range check that Minecraft's enchantment
     * level codec applies.
     */
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = type("enchantments", nbt(DataComponents::enchantments, enchantments -> {
        CompoundTag tag = new CompoundTag();
        for (var entry : enchantments.entrySet()) tag.putInt(((Holder.Reference<Enchantment>) entry.getKey()).key().identifier().toString(), entry.getIntValue());
        return tag;
    }));
    public static final DataComponentType<BlocksAttacks> BLOCKS_ATTACKS = type("blocks_attacks", null);
    public static final DataComponentType<Equippable> EQUIPPABLE = type("equippable", null);
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = type("attribute_modifiers", null);
    public static final DataComponentType<Enchantable> ENCHANTABLE = type("enchantable", null);
    public static final DataComponentType<BlockItemStateProperties> BLOCK_STATE = type("block_state", nbt((ops, tag) -> {
        Map<String, String> properties = new HashMap<>();
        for (var entry : ((CompoundTag) tag).entrySet()) properties.put(entry.getKey(), entry.getValue().asString().orElseThrow());
        return BlockItemStateProperties.of(properties);
    }, state -> {
        CompoundTag tag = new CompoundTag();
        state.properties().forEach(tag::putString);
        return tag;
    }));

    private static <T> DataComponentType<T> type(String name, Codec<T> codec) { return new DataComponentType<>(Identifier.parse(name), codec); }

    /** Enchantments are data-driven, so their ids resolve in the registries that the serialization context carries. */
    private static ItemEnchantments enchantments(DynamicOps<?> ops, Tag tag) {
        if (!(ops instanceof RegistryOps<?> registries)) throw new IllegalStateException("Enchantments need registry context");
        Registry<Enchantment> registry = registries.lookup().lookupOrThrow(Registries.ENCHANTMENT);
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (var entry : ((CompoundTag) tag).entrySet()) {
            Holder<Enchantment> enchantment = registry.get(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(entry.getKey())))
                    .orElseThrow(() -> new IllegalStateException("Unknown enchantment " + entry.getKey()));
            mutable.set(enchantment, ((NumericTag) entry.getValue()).box().intValue());
        }
        return mutable.toImmutable();
    }

    /** A codec over NBT; a value that doesn't read gives an error result. */
    private static <T> Codec<T> nbt(BiFunction<DynamicOps<?>, Tag, T> read, Function<T, Tag> write) {
        return new Codec<>() {
            @Override public <U> DataResult<T> parse(DynamicOps<U> ops, U input) {
                try { return DataResult.success(read.apply(ops, ops.convertTo(NbtOps.INSTANCE, input))); }
                catch (RuntimeException e) { return DataResult.error(() -> "Invalid component: " + e); }
            }
            @Override public <U> DataResult<U> encodeStart(DynamicOps<U> ops, T value) { return DataResult.success(NbtOps.INSTANCE.convertTo(ops, write.apply(value))); }
        };
    }
}
