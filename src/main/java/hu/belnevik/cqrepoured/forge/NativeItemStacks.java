/*
 * Moves item stacks and containers to and from NBT through the game's item stack codec. parse also
 * accepts the legacy id/Count/Damage compound that VillageItems.decode builds, and answers an empty
 * stack for a tag whose item is not registered, so callers test isEmpty instead of catching.
 */
package hu.belnevik.cqrepoured.forge;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class NativeItemStacks {
    public static CompoundTag save(ItemStack stack, HolderLookup.Provider registries) {
        return (CompoundTag) ItemStack.OPTIONAL_CODEC
                .encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), stack).getOrThrow();
    }

    public static ItemStack parse(HolderLookup.Provider registries, CompoundTag tag) {
        Identifier id = Identifier.tryParse(tag.getStringOr("id", ""));
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) return ItemStack.EMPTY;
        CompoundTag form = tag.copy();
        // The legacy form keeps its count under Count and its damage under Damage; the codec
        // form has count and a damage component instead.
        if (form.contains("Count")) {
            form.putInt("count", form.getIntOr("Count", 1));
            form.remove("Count");
        }
        if (form.contains("Damage")) {
            CompoundTag components = form.getCompoundOrEmpty("components").copy();
            components.putInt("minecraft:damage", form.getIntOr("Damage", 0));
            form.put("components", components);
            form.remove("Damage");
        }
        return ItemStack.OPTIONAL_CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), form)
                .result().orElse(ItemStack.EMPTY);
    }

    /** Only filled slots are written, each with its slot number under Slot. */
    public static ListTag saveContainer(Container container, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (stack.isEmpty()) continue;
            CompoundTag entry = save(stack, registries);
            entry.putInt("Slot", slot);
            list.add(entry);
        }
        return list;
    }

    /** Slots the list does not name are emptied; numbers outside the container are skipped. */
    public static void loadContainer(Container container, ListTag list, HolderLookup.Provider registries) {
        container.clearContent();
        for (Tag value : list) {
            if (!(value instanceof CompoundTag entry)) continue;
            int slot = entry.getIntOr("Slot", -1);
            if (slot < 0 || slot >= container.getContainerSize()) continue;
            CompoundTag stack = entry.copy();
            stack.remove("Slot");
            container.setItem(slot, parse(registries, stack));
        }
    }

    private NativeItemStacks() {}
}
