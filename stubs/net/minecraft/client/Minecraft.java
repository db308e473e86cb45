// Stand-in for net.minecraft.client.Minecraft from Minecraft: the client, with its player, level and game mode.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public MultiPlayerGameMode gameMode;
    public LocalPlayer player;
    public ClientLevel level;
}
