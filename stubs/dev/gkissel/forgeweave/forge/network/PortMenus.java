// Stand-in for ForgeWeave's PortMenus: menu types whose client side is built from the opening buffer, and opening them.
package dev.gkissel.forgeweave.forge.network;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class PortMenus {
    public static <T extends AbstractContainerMenu> MenuType<T> create(MenuType.MenuSupplier<T> factory) {
        return new MenuType<>(factory);
    }

    /**
     * Opens the provider's menu for the player under the next container id, closing the previous one;
     * extraData writes what the client's factory reads back when a client plays as this player.
     */
    public static void open(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.containerMenu != null) player.closeContainer();
        player.containerCounter = player.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(player.containerCounter, player.getInventory(), player);
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        extraData.accept(buffer);
        player.containerMenu = menu;
        if (player.client == null) return;
        MenuScreens.create(menu.getType(), player.client, menu.containerId, provider.getDisplayName(), buffer);
        menu.remote = player.client.player.containerMenu;
        menu.broadcastChanges();
    }
}
