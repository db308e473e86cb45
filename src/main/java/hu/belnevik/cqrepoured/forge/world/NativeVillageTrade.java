/*
 * Models an NPC shop trade of one reward for one to three cost stacks and carries it out against a
 * player's inventory. decode builds a trade from saved shop NBT through a caller-supplied item
 * resolver, plan simulates the exchange on copied stacks, and exchange runs plan on the player's
 * main inventory and writes the result back only on success. Every stack passing in or out is
 * copied, so callers can never change a trade or a plan.
 */
package hu.belnevik.cqrepoured.forge.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class NativeVillageTrade {
    public enum Status { SUCCESS, MISSING_COSTS, NO_OUTPUT_SPACE }
    /**
     * Inventory is copied both when the plan is built and on each read.
     */
    public record Plan(Status status, List<ItemStack> inventory) {
        public Plan { inventory = inventory.stream().map(ItemStack::copy).toList(); }
        @Override public List<ItemStack> inventory() { return inventory.stream().map(ItemStack::copy).toList(); }
    }
    private final ItemStack reward;
    private final List<ItemStack> costs;
    /**
     * Rejects an empty reward, no costs, more than three costs or any empty cost.
     */
    public NativeVillageTrade(ItemStack reward, List<ItemStack> costs) {
        if (reward.isEmpty() || costs.isEmpty() || costs.size() > 3 || costs.stream().anyMatch(ItemStack::isEmpty))
            throw new IllegalArgumentException("Expected reward and one to three positive costs");
        this.reward = reward.copy(); this.costs = costs.stream().map(ItemStack::copy).toList();
    }
    /**
     * The first item is the reward and the rest are costs, so 2 to 4 entries map to 1 to 3 costs;
     * a null from the resolver throws NullPointerException and an empty stack throws
     * IllegalArgumentException.
     */
    public static NativeVillageTrade decode(CompoundTag source, Function<CompoundTag, ItemStack> resolver) {
        ListTag items = source.getListOrEmpty("items");
        if (items.size() < 2 || items.size() > 4) throw new IllegalArgumentException(
            "Unsupported original shop recipe arity: " + items.size());
        List<ItemStack> stacks = new ArrayList<>();
        for (Tag tag : items) {
            if (!(tag instanceof CompoundTag compound)) throw new IllegalArgumentException(
                "Invalid original shop item");
            ItemStack stack = Objects.requireNonNull(resolver.apply(compound.copy()));
            if (stack.isEmpty()) throw new IllegalArgumentException("Unresolved original shop item: " + compound);
            stacks.add(stack);
        }
        return new NativeVillageTrade(stacks.getFirst(), stacks.subList(1, stacks.size()));
    }
    public ItemStack reward() { return reward.copy(); }
    public List<ItemStack> costs() { return costs.stream().map(ItemStack::copy).toList(); }
    public Plan plan(List<ItemStack> input) {
        // Works on copies, so the input list is never changed.
        List<ItemStack> inventory = new ArrayList<>(input.stream().map(ItemStack::copy).toList());
        for (ItemStack cost : costs) {
            int remaining = cost.getCount();
            // Costs are taken from matching slots in order: a cost of 5 against slots of 3 and 4
            // empties the first and leaves 2 in the second.
            for (ItemStack slot : inventory) {
                if (!ItemStack.isSameItemSameComponents(slot, cost)) continue;
                int removed = Math.min(remaining, slot.getCount());
                slot.shrink(removed); remaining -= removed; if (remaining == 0) break;
            }
            // On failure the untouched input is returned so the caller can keep it.
            if (remaining != 0) return new Plan(Status.MISSING_COSTS, input);
        }
        ItemStack rest = reward.copy();
        // The reward first tops up matching stacks to their max size; Math.max guards stacks
        // already above it.
        for (ItemStack slot : inventory) {
            if (!ItemStack.isSameItemSameComponents(slot, rest)) continue;
            int moved = Math.min(rest.getCount(), Math.max(0, slot.getMaxStackSize() - slot.getCount()));
            slot.grow(moved); rest.shrink(moved); if (rest.isEmpty()) break;
        }
        // The rest fills empty slots, including ones emptied by paying costs; e.g. 80 of a
        // 64-stack item takes 64 then 16.
        for (int i = 0; i < inventory.size() && !rest.isEmpty(); i++) {
            if (!inventory.get(i).isEmpty()) continue;
            int moved = Math.min(rest.getCount(), rest.getMaxStackSize());
            inventory.set(i, rest.copyWithCount(moved)); rest.shrink(moved);
        }
        // The plan is all-or-nothing: reward left over means NO_OUTPUT_SPACE and the original
        // input.
        return rest.isEmpty() ? new Plan(Status.SUCCESS, inventory) : new Plan(Status.NO_OUTPUT_SPACE, input);
    }
    /**
     * Only runs on the server thread; on any non-success status the inventory is left untouched.
     */
    public Status exchange(ServerPlayer player) {
        if (!player.level().getServer().isSameThread()) throw new IllegalStateException("NPC trade requires server thread");
        Inventory inventory = player.getInventory();
        NonNullList<ItemStack> actual = inventory.getNonEquipmentItems();
        Plan result = plan(actual);
        if (result.status() != Status.SUCCESS) return result.status();
        List<ItemStack> planned = result.inventory();
        // plan only replaces slots and never adds any, so the planned list matches the
        // non-equipment list index for index.
        for (int i = 0; i < actual.size(); i++) inventory.setItem(i, planned.get(i));
        inventory.setChanged();
        // Syncs the changed slots to the client through the open menu.
        player.containerMenu.broadcastChanges();
        return Status.SUCCESS;
    }
}
