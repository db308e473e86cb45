// Stand-in for net.minecraft.server.players.PlayerList from Minecraft: only what the mod calls, kept plain.
package net.minecraft.server.players;

public class PlayerList {
}
