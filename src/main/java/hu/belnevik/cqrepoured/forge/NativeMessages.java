/*
 * Shows a server player a message: on the action bar above the hotbar when the flag is set,
 * otherwise in the chat.
 */
package hu.belnevik.cqrepoured.forge;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class NativeMessages {
    public static void display(ServerPlayer player, Component message, boolean actionBar) {
        player.displayClientMessage(message, actionBar);
    }

    private NativeMessages() {}
}
