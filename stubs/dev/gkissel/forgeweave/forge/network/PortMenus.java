// Stand-in for dev.gkissel.forgeweave.forge.network.PortMenus from ForgeWeave: menu types whose client side is built from the opening buffer, and opening them.
package dev.gkissel.forgeweave.forge.network;

import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class PortMenus {
    public static <T extends AbstractContainerMenu> MenuType<T> create(MenuType.MenuSupplier<T> factory) {
        return new MenuType<>(factory);
    }

    /** Opens the provider's menu for the player; extraData writes what the client's factory reads. */
    public static void open(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        throw new UnsupportedOperationException();
    }
}
