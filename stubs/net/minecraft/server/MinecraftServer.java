// Stand-in for net.minecraft.server.MinecraftServer from Minecraft: only what the mod calls, kept plain.
package net.minecraft.server;

public class MinecraftServer {
}
