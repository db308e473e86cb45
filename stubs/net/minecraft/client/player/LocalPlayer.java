// Stand-in for Minecraft's LocalPlayer: the client's own player, mirroring its player on the server in this process.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.getScoreboardName());
        this.server = server;
    }

    @Override
    public boolean isCreative() {
        return server.isCreative();
    }

    @Override
    public Inventory getInventory() {
        return server.getInventory();
    }
}
