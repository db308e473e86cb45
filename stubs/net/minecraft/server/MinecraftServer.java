// Stand-in for net.minecraft.server.MinecraftServer from Minecraft: only what the mod calls; the server is not running yet.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public boolean isSameThread() {
        throw new UnsupportedOperationException();
    }

    public ServerLevel overworld() {
        throw new UnsupportedOperationException();
    }

    public PlayerList getPlayerList() {
        throw new UnsupportedOperationException();
    }

    public ResourceManager getResourceManager() {
        throw new UnsupportedOperationException();
    }

    public Commands getCommands() {
        throw new UnsupportedOperationException();
    }

    public CommandSourceStack createCommandSourceStack() {
        throw new UnsupportedOperationException();
    }
}
