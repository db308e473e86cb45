// Stand-in for Minecraft's ItemStack: an item, a count and the stack's data components (the item's defaults plus changes).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    /** The NBT form {id, count, components}: the components that differ from the item's defaults, by id. */
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            CompoundTag tag = (CompoundTag) ops.convertTo(NbtOps.INSTANCE, input);
            if (tag.isEmpty()) return DataResult.success(EMPTY);
            Identifier id = Identifier.tryParse(tag.getStringOr("id", ""));
            Item item = id == null ? null : BuiltInRegistries.ITEM.getValue(id);
            if (item == null) return DataResult.error(() -> "Unknown item: " + tag.getStringOr("id", ""));
            ItemStack stack = new ItemStack(item, tag.getIntOr("count", 1));
            DynamicOps<Tag> nbt = nbtOps(ops);
            for (var entry : tag.getCompoundOrEmpty("components").entrySet()) {
                DataComponentType type = DataComponentType.byId(Identifier.parse(entry.getKey()));
                if (type == null || type.codec() == null) return DataResult.error(() -> "Unknown component: " + entry.getKey());
                DataResult<?> value = type.codec().parse(nbt, entry.getValue());
                if (value.result().isEmpty()) return (DataResult<ItemStack>) value;
                stack.set(type, value.result().get());
            }
            return DataResult.success(stack);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            CompoundTag tag = new CompoundTag();
            if (!stack.isEmpty()) {
                tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
                tag.putInt("count", stack.getCount());
                CompoundTag components = new CompoundTag();
                DynamicOps<Tag> nbt = nbtOps(ops);
                stack.components.forEach((type, value) -> {
                    // A default component removed from the stack is not written, so parsing brings
                    // it back; Minecraft records such removals in the components with a leading
                    // "!".
                    if (type.codec() != null && !value.equals(stack.item.components.get(type)))
                        components.put(type.id().toString(), (Tag) ((Codec) type.codec()).encodeStart(nbt, value).getOrThrow());
                });
                if (!components.isEmpty()) tag.put("components", components);
            }
            return DataResult.success(NbtOps.INSTANCE.convertTo(ops, tag));
        }
    };
    /** NBT, with the registries of the caller's context when it carries them. */
    private static DynamicOps<Tag> nbtOps(DynamicOps<?> ops) {
        return ops instanceof RegistryOps<?> registries ? new RegistryOps<>(NbtOps.INSTANCE, registries.lookup()) : NbtOps.INSTANCE;
    }

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, item.components); }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(components);
    }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Holder<Item> typeHolder() { return getItem().builtInRegistryHolder(); }
    public boolean is(Item item) { return getItem() == item; }

    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 64); }

    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : new ItemStack(item, count, components); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    /** Setting null removes the component; the previous value is returned. */
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }

    /**
     * Only a positive max damage counts here, whereas Minecraft also requires a damage component
     * and treats a stack with the unbreakable component as not damageable.
     */
    public boolean isDamageableItem() { return getMaxDamage() > 0; }
    public int getDamageValue() { return Math.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage()); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.clamp(damage, 0, getMaxDamage())); }
    private int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

    public int getUseDuration(LivingEntity user) { return getItem().getUseDuration(this, user); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }
}
