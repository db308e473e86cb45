// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots, their stack moves and its button hooks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public abstract boolean stillValid(Player player);
    public abstract ItemStack quickMoveStack(Player player, int index);
    public boolean clickMenuButton(Player player, int id) { return false; }
    // No stack is carried on the cursor in this stand-in, so closing has nothing to hand back.
    public void removed(Player player) {}
    /** The client's copy of this server menu, when a client plays as its player. */
    public AbstractContainerMenu remote;

    /** Copies each slot that changed into the client's copy (slots of the shared player inventory always match). */
    public void broadcastChanges() {
        if (remote != null) for (int i = 0; i < Math.min(slots.size(), remote.slots.size()); i++)
            if (!ItemStack.matches(slots.get(i).getItem(), remote.slots.get(i).getItem())) remote.slots.get(i).set(slots.get(i).getItem().copy());
    }

    /** Hands the container's stacks to the player's inventory and drops what does not fit. */
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.removeItemNoUpdate(i);
            if (stack.isEmpty()) continue;
            player.getInventory().add(stack);
            if (!stack.isEmpty()) player.drop(stack, false);
        }
    }

    /**
     * Tops up stacks of the same item and components in [start, end) first, then puts the rest
     * into the first empty slot that accepts it; reverse walks from end - 1 down. True if any moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.getMaxStackSize() > 1) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack target = slot.getItem();
                if (target.isEmpty() || !ItemStack.isSameItemSameComponents(stack, target)) continue;
                int room = slot.getMaxStackSize(target) - target.getCount();
                if (room <= 0) continue;
                int amount = Math.min(room, stack.getCount());
                target.grow(amount);
                stack.shrink(amount);
                slot.setChanged();
                moved = true;
            }
        }
        for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
            Slot slot = slots.get(reverse ? end - 1 - n : start + n);
            if (slot.hasItem() || !slot.mayPlace(stack)) continue;
            slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
            slot.setChanged();
            return true;
        }
        return moved;
    }
}
