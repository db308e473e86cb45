// Stand-in for Minecraft's ServerPlayer: a player on the server side.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** The client playing as this player in this process, or null. */
    public Minecraft client;
    public int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /** As each tick in the game: a menu no longer valid closes, an open one sends its changed slots. */
    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
        if (containerMenu != null) containerMenu.broadcastChanges();
    }

    /** Closing on the server closes the client's screen too. */
    @Override
    public void closeContainer() {
        super.closeContainer();
        if (client != null) client.setScreen(null);
    }
}
