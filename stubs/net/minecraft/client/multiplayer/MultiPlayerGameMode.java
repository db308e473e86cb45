// Stand-in for net.minecraft.client.multiplayer.MultiPlayerGameMode from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
}
