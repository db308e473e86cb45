/*
 * Server and client menu for a village NPC in one of several modes: dialogue, shop, upgrade,
 * inventory or equipment. The server builds it with the live NPC and a projection tag from
 * VillageMenus. The client builds it from the buffer with no NPC and reads mode and settings from
 * that same tag, so both sides lay out identical slots. Button clicks arrive in clickMenuButton,
 * which checks reach and ownership, runs the action and usually reopens the menu through
 * VillageMenus so the projection is rebuilt. Upgrade slots belong to the menu itself and are
 * handed back when it closes.
 */
package hu.belnevik.cqrepoured.forge.world;

import hu.belnevik.cqrepoured.forge.NativeMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.equipment.Equippable;

public final class VillageMenu extends AbstractContainerMenu {
    /**
     * Projection tag, copied at construction; on the client it is the only source of mode, ids and
     * dialogue or shop data.
     */
    public final CompoundTag view;
    public final String mode;
    public final int actorId;
    /**
     * Null on the client, which makes stillValid always true there, and makes clickMenuButton and
     * quickMoveStack do nothing.
     */
    private final LegacyVillageNpc actor;
    /**
     * Dialogue path of option indexes from the root; an empty list means the root node.
     */
    private final List<Integer> path;
    private final int upgradeType, maxLevel;
    // Only the two original upgrade slots are not represented by normal player slots.
    private final SimpleContainer upgrade = new SimpleContainer(2);
    public Container upgradeSlots() {
        return upgrade;
    }

    public VillageMenu(int id, Inventory inventory, FriendlyByteBuf data) { this(id, inventory, null, "", List.of(), 0, 0, read(data)); }
    private static CompoundTag read(FriendlyByteBuf buffer) {
        // Reads in the order VillageMenus.open writes: the entity id, then the tag. The id is put
        // into the tag so actorId is read the same way on both sides.
        int id = buffer.readInt();
        CompoundTag tag = buffer.readNbt();
        if (tag == null) throw new IllegalArgumentException("Missing original NPC menu data");
        tag.putInt("entity", id);
        return tag;
    }

    public VillageMenu(int id, Inventory inventory, LegacyVillageNpc actor, String mode, List<Integer> path,
            int type, int max, CompoundTag projection) {
        super(VillageMenus.NPC.get(), id);
        this.actor = actor;
        this.path = List.copyOf(path);
        this.view = projection.copy();
        // Values in the tag win over the arguments, which only fill in keys the tag lacks.
        this.mode = view.getStringOr("mode", mode);
        this.actorId = view.getIntOr("entity", -1);
        this.upgradeType = view.getIntOr("upgrade_type", type);
        this.maxLevel = view.getIntOr("max_level", max);
        // The menu's own slots are added first, so their indexes start at 0; quickMoveStack relies
        // on this order.
        if (this.mode.equals("upgrade")) {
            addSlot(new Slot(upgrade, 0, 42, 48));
            addSlot(new Slot(upgrade, 1, 74, 48));
        } else if (this.mode.equals("inventory") || this.mode.equals("equipment")) {
            // Without an NPC, an empty container of matching size, 6 or 27, is used so the
            // client's slot count matches the server's.
            Container cargo = actor == null ? new SimpleContainer(this.mode.equals("equipment") ? 6 : 27) : this.mode.equals("equipment") ? new Equipment(actor) : actor.cargo;
            for (int i = 0; i < cargo.getContainerSize(); i++) {
                final int at = i;
                // Nine slots per row, 18 pixels apart; slot 10 lands at x = 20 + 1 * 18 = 38 and y
                // = 35 + 1 * 18 = 53.
                addSlot(new Slot(cargo, i, 20 + i % 9 * 18, 35 + i / 9 * 18) {
                    // Equipment indexes 1 to 4 map to feet, legs, chest and head and accept only
                    // items whose equippable slot matches; indexes 0 and 5 accept anything the
                    // base slot allows.
                    @Override public boolean mayPlace(ItemStack stack) { if (locked()) return false; if (VillageMenu.this.mode.equals("equipment") && at >= 1 && at <= 4) { Equippable equipment = stack.get(DataComponents.EQUIPPABLE); return equipment != null && equipment.slot() == Equipment.SLOTS[at]; } return super.mayPlace(stack); }
                    @Override public boolean mayPickup(Player player) { return !locked() && super.mayPickup(player); }
                    // The lock applies only in equipment mode and comes from the NPC's
                    // inventoryLocked flag carried in the projection.
                    private boolean locked() { return VillageMenu.this.mode.equals("equipment") && VillageMenu.this.view.getBooleanOr("inventory_locked", false); }
                });
            }
        }
        // Dialogue and shop menus have no slots at all.
        if (!this.mode.equals("dialogue") && !this.mode.equals("shop")) {
            for (int y = 0; y < 3; y++) {
                for (int x = 0; x < 9; x++) {
                    // Main inventory indexes 9 to 35 fill three rows, and the hotbar, indexes 0 to
                    // 8, sits below at y 198.
                    addSlot(new Slot(inventory, x + y * 9 + 9, 20 + x * 18, 140 + y * 18));
                }
            }
            for (int x = 0; x < 9; x++) addSlot(new Slot(inventory, x, 20 + x * 18, 198));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // On the server the NPC must be alive, in the same level and within 8 blocks, since 64 is
        // a squared distance. Inventory and equipment menus of an owned NPC are also kept to its
        // owner.
        return actor == null || actor.isAlive() && player.level() == actor.level()
                && player.distanceToSqr(actor) <= 64.0
                && (!(mode.equals("equipment") || mode.equals("inventory"))
                        || actor.ownerId() == null || actor.ownerId().equals(player.getUUID()));
    }

    @Override
    public boolean clickMenuButton(Player player, int button) {
        // Also requires this menu to be the player's open one, so a click aimed at an older menu
        // is ignored.
        if (!(player instanceof ServerPlayer server) || actor == null || !stillValid(player)
                || server.containerMenu != this) return false;
        // 1001 closes and 1000 goes back; both work in every mode.
        if (button == 1001) {
            server.closeContainer();
            return true;
        }
        try {
        if (button == 1000) {
            // Back climbs from the parent toward the root until a node's conditions hold; path [2,
            // 0] tries [2], then []. The root itself is checked below, and the menu closes if it
            // fails.
            List<Integer> parent = path.isEmpty() ? List.of() : path.subList(0, path.size() - 1);
            while (!parent.isEmpty() && !actor.dialogue().at(parent)
                    .available(operation -> VillageActions.matches(server, actor, operation))) {
                parent = parent.subList(0, parent.size() - 1);
            }
            NativeVillageDialogue.Node dialogue = actor.dialogue().at(parent);
            if (!dialogue.available(
                    operation -> VillageActions.matches(server, actor, operation))) {
                server.closeContainer();
                return true;
            }
            VillageMenus.openDialogue(server, actor, parent);
            return true;
        }
        if (mode.equals("equipment")) {
            // This ownership check runs before both buttons, so 2000 either claims an unowned NPC
            // or releases one owned by this player.
            if (actor.ownerId() != null && !actor.ownerId().equals(server.getUUID())) return false;
            if (button == 2000) {
                actor.owner(actor.ownerId() == null ? server : null, 0);
                VillageMenus.open(server, actor, mode, path, 0, 0);
                return true;
            }
            if (button >= 2010 && button <= 2015) {
                if (!server.getUUID().equals(actor.ownerId())) return false;
                // Buttons 2010 to 2015 select AI modes 0 to 5, for the owner only.
                actor.aiMode(button - 2010);
                // Reopening rebuilds the projection, so owned and ai_mode show the new state.
                VillageMenus.open(server, actor, mode, path, 0, 0);
                return true;
            }
        }
        if (mode.equals("dialogue")) {
            NativeVillageDialogue.Node graph = actor.dialogue();
            NativeVillageDialogue.Node current = graph.at(path);
            // A response view, opened after an option ran, skips rechecking the current node;
            // other views require it to still be available.
            if (!view.getBooleanOr("resolved_response", false) && !current.available(
                    operation -> VillageActions.matches(server, actor, operation))) return false;
            // button is an index into the full options list, matching the index stored with each
            // option in the projection.
            if (button < 0 || button >= current.options().size()) return false;
            NativeVillageDialogue.Node selected = current.options().get(button);
            if (!selected.available(
                    operation -> VillageActions.matches(server, actor, operation))) return false;
            List<Integer> next = new ArrayList<>(path); next.add(button);
            selected.execute(operation -> VillageActions.matches(server, actor, operation),
                    operation -> VillageActions.execute(server, actor, operation));
            // The action may have closed or replaced the menu, or killed the NPC; in that case no
            // new menu is opened.
            if (server.containerMenu != this || !actor.isAlive()) return true;
            // A changed dialogue graph restarts at the root; otherwise the chosen option's node is
            // shown as a response.
            if (!actor.dialogue().equals(graph)) {
                VillageMenus.openDialogue(server, actor, List.of());
            } else {
                VillageMenus.openResponse(server, actor, next);
            }
            return true;
        }
        if (mode.equals("shop")) {
            if (button < 0 || button >= actor.trades().size()) return false;
            NativeVillageTrade.Status status =
                    actor.trades().get(button).exchange(server);
            if (status != NativeVillageTrade.Status.SUCCESS) {
                // The message key is built from the lowercased status name.
                NativeMessages.display(server, Component.translatable(
                        "message.cqrepoured.village.trade_"
                                + status.name().toLowerCase(Locale.ROOT)), true);
            }
            return status == NativeVillageTrade.Status.SUCCESS;
        }
        // Upgrade buttons are passed to VillageUpgrades together with the two upgrade slots.
        if (mode.equals("upgrade")) return VillageUpgrades.apply(server, upgrade, upgradeType, maxLevel, button);
        } catch (IllegalArgumentException | IllegalStateException error) {
            // Failures from actions or from reopening, such as the NPC leaving reach, are shown to
            // the player instead of propagating.
            NativeMessages.display(server, Component.translatable(
                    "message.cqrepoured.village.action_failed", error.getMessage()), false);
            return false;
        }
        // Unknown buttons or modes report false.
        return false;
    }
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (actor == null || !stillValid(player) || index < 0 || index >= slots.size()) {
            return ItemStack.EMPTY;
        }
        Slot slot = slots.get(index);
        if (!slot.hasItem() || !slot.mayPickup(player)) return ItemStack.EMPTY;
        // own counts the menu's own slots, which come before the player's 36.
        int own = mode.equals("upgrade") ? 2
                : mode.equals("equipment") ? 6 : mode.equals("inventory") ? 27 : 0;
        if (own == 0) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        boolean moved;
        if (index < own) {
            // Moves from the menu's slots into the player inventory, filling from the end so the
            // hotbar is tried first.
            moved = moveItemStackTo(stack, own, slots.size(), true);
        } else if (mode.equals("upgrade")) {
            // Experience bottles go to upgrade slot 1; everything else goes to slot 0.
            int target = stack.is(Items.EXPERIENCE_BOTTLE) ? 1 : 0;
            moved = moveItemStackTo(stack, target, target + 1, false);
        } else if (mode.equals("equipment")) {
            int target = 0;
            Equippable eq = stack.get(DataComponents.EQUIPPABLE);
            if (eq != null) {
                // Armor goes to its matching slot, 1 to 4. Other equippable items and unequippable
                // items default to main hand 0, while shields go to offhand 5.
                for (int i = 1; i <= 4; i++) if (Equipment.SLOTS[i] == eq.slot()) target = i;
            } else if (stack.getItem() instanceof ShieldItem) {
                target = 5;
            }
            moved = moveItemStackTo(stack, target, target + 1, false);
        } else moved = moveItemStackTo(stack, 0, own, false);
        if (!moved) return ItemStack.EMPTY;
        // setByPlayer clears a slot that was emptied; a partly moved stack only marks the slot
        // changed.
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY); else slot.setChanged();
        slot.onTake(player, stack);
        // Returning the pre-move copy signals that something moved; EMPTY means nothing did.
        return original;
    }
    /**
     * Upgrade items are held only by the menu, so they are returned to the player on close, and
     * only on the server side.
     */
    @Override public void removed(Player player) { super.removed(player); if (player instanceof ServerPlayer) clearContainer(player, upgrade); }

    /**
     * Presents an NPC's six equipment slots as a container, mapping index to slot through SLOTS;
     * writes go straight to the NPC.
     */
    private static final class Equipment implements Container {
        private final LegacyVillageNpc npc;
        /**
         * This order fixes the indexes used by mayPlace and quickMoveStack: 0 main hand, 1 feet, 2
         * legs, 3 chest, 4 head, 5 offhand.
         */
        private static final EquipmentSlot[] SLOTS = { EquipmentSlot.MAINHAND, EquipmentSlot.FEET,
            EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND };
        Equipment(LegacyVillageNpc npc) { this.npc = npc; }
        @Override public int getContainerSize() { return SLOTS.length; }
        @Override public boolean isEmpty() { for (EquipmentSlot slot : SLOTS) if (!npc.getItemBySlot(slot).isEmpty()) return false; return true; }
        @Override public ItemStack getItem(int slot) { return npc.getItemBySlot(SLOTS[slot]); }
        @Override public ItemStack removeItem(int slot, int amount) { ItemStack result = getItem(slot).split(amount); setChanged(); return result; }
        /**
         * Reads the stack, then empties the NPC's slot.
         */
        @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack result = getItem(slot); setItem(slot, ItemStack.EMPTY); return result; }
        @Override public void setItem(int slot, ItemStack stack) { npc.setItemSlot(SLOTS[slot], stack); setChanged(); }
        /**
         * Does nothing, since changes are applied directly through setItemSlot.
         */
        @Override public void setChanged() {}
        @Override public boolean stillValid(Player player) { return npc.isAlive() && player.distanceToSqr(npc) <= 64.0; }
        @Override public void clearContent() { for (int i = 0; i < SLOTS.length; i++) setItem(i, ItemStack.EMPTY); }
    }
}
