/*
 * Registers the village NPC menu type and opens it for a player. Every open path ends in the
 * private open, which checks reach, builds one projection tag with project, and gives that same
 * tag to the server menu and, through the buffer, to the client. Both sides therefore build
 * VillageMenu from identical data. Dialogue projections carry the prompt, lines and visible
 * options, and shop projections carry each trade's result and costs.
 */
package hu.belnevik.cqrepoured.forge.world;

import dev.gkissel.forgeweave.forge.PortBus;
import dev.gkissel.forgeweave.forge.network.PortMenus;
import dev.gkissel.forgeweave.forge.registry.DeferredHolder;
import dev.gkissel.forgeweave.forge.registry.DeferredRegister;

import hu.belnevik.cqrepoured.forge.NativeItemStacks;

import java.io.IOException;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public final class VillageMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries
            .MENU, "cqrepoured");
    public static final DeferredHolder<MenuType<?>, MenuType<VillageMenu>> NPC = MENUS.register(
            "legacy_village_npc", () -> PortMenus.create(VillageMenu::new));
    /**
     * MENUS registers its entries only once it is attached to the bus here.
     */
    public static void register(PortBus bus) { MENUS.register(bus); }
    public static void openDialogue(ServerPlayer player, LegacyVillageNpc npc, List<Integer> path) {
        open(player, npc, "dialogue", path, 0, 0);
    }
    public static void openResponse(ServerPlayer player, LegacyVillageNpc npc, List<Integer> path) {
        // Marks the view as a resolved response, so the target node's condition is not rechecked.
        open(player, npc, "dialogue", path, 0, 0, true);
    }
    public static void open(ServerPlayer player, LegacyVillageNpc npc, String mode,
            List<Integer> path, int upgradeType, int maxLevel) {
        open(player, npc, mode, path, upgradeType, maxLevel, false);
    }
    private static void open(ServerPlayer player, LegacyVillageNpc npc, String mode,
            List<Integer> path, int upgradeType, int maxLevel, boolean response) {
        // Uses the same alive, same-level and 8-block rules as VillageMenu.stillValid; the
        // exception it throws is shown as a message when the call comes from clickMenuButton.
        if (!npc.isAlive() || player.distanceToSqr(npc) > 64.0 || player.level() != npc.level()) {
            throw new IllegalStateException("NPC is no longer within reach");
        }
        // Built once; the menu factory and the buffer writer both reuse this tag.
        CompoundTag projection = project(player, npc, mode, path, upgradeType, maxLevel, response);
        PortMenus.open(player, new SimpleMenuProvider(
                (id, inventory, p) -> new VillageMenu(id, inventory, npc, mode, path, upgradeType, maxLevel,
                        projection),
                npc.getDisplayName()), buffer -> {
                    // Writes the id first, then the tag, the order VillageMenu.read expects.
                    buffer.writeInt(npc.getId());
                    buffer.writeNbt(projection);
                });
    }
    private static CompoundTag project(ServerPlayer player, LegacyVillageNpc npc, String mode,
            List<Integer> path, int upgradeType, int maxLevel, boolean response) {
        CompoundTag tag = new CompoundTag();
        tag.putString("mode", mode);
        tag.putInt("upgrade_type", upgradeType);
        tag.putInt("max_level", maxLevel);
        tag.putInt("entity", npc.getId());
        tag.putBoolean("resolved_response", response);
        // The lock is read from the NPC's original data under inventoryLocked.
        tag.putBoolean("inventory_locked", npc.original().getBooleanOr("inventoryLocked", false));
        // True only for the owner, so an unowned NPC gives false.
        tag.putBoolean("owned", player.getUUID().equals(npc.ownerId()));
        tag.putInt("ai_mode", npc.aiMode());
        if (mode.equals("dialogue")) {
            NativeVillageDialogue.Node node = npc.dialogue().at(path);
            // A normal dialogue open fails if the node's conditions no longer hold; response opens
            // skip this check.
            if (!response && !node.available(
                    operation -> VillageActions.matches(player, npc, operation))) {
                throw new IllegalStateException("Dialogue condition changed");
            }
            try {
                // Text is always taken in en_us, with the player's and the NPC's names filled in.
                NativeVillageDialogue.Text text = NativeVillageDialogue.text(node, "en_us")
                        .expanded(player.getScoreboardName(), npc.getDisplayName().getString());
                tag.putString("prompt", text.prompt());
                ListTag lines = new ListTag();
                for (String line : text.lines()) lines.add(StringTag.valueOf(line));
                tag.put("lines", lines);
                ListTag options = new ListTag();
                // Only visible options are listed, but each keeps its index in the full list, and
                // the client sends that index back as the button number.
                for (int i : node.visibleOptions(
                        operation -> VillageActions.matches(player, npc, operation))) {
                    NativeVillageDialogue.Node child = node.options().get(i);
                    NativeVillageDialogue.Text childText = NativeVillageDialogue
                            .text(child, "en_us").expanded(player.getScoreboardName(),
                                    npc.getDisplayName().getString());
                    CompoundTag option = new CompoundTag();
                    option.putInt("index", i);
                    option.putString("text", childText.prompt());
                    options.add(option);
                }
                tag.put("options", options);
                // Back is offered at any non-root node.
                tag.putBoolean("can_back", !path.isEmpty());
            } catch (IOException e) {
                // Wrapped as IllegalStateException so the callers' existing catch handles it.
                throw new IllegalStateException("Missing packaged original dialogue", e);
            }
        }
        if (mode.equals("shop")) {
            ListTag list = new ListTag();
            for (NativeVillageTrade trade : npc.trades()) {
                CompoundTag row = new CompoundTag();
                // Stacks are serialized with the player's registry access.
                row.put("result", NativeItemStacks.save(trade.reward(), player.registryAccess()));
                ListTag costs = new ListTag();
                for (ItemStack item : trade.costs()) {
                    costs.add(NativeItemStacks.save(item, player.registryAccess()));
                }
                row.put("costs", costs);
                list.add(row);
            }
            tag.put("trades", list);
        }
        return tag;
    }
    private VillageMenus() {}
}
