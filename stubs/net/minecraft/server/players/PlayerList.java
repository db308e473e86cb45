// Stand-in for net.minecraft.server.players.PlayerList from Minecraft: only what the mod calls, kept plain.
package net.minecraft.server.players;

import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public ServerPlayer getPlayer(UUID id) {
        throw new UnsupportedOperationException();
    }

    public ServerPlayer getPlayerByName(String name) {
        throw new UnsupportedOperationException();
    }
}
