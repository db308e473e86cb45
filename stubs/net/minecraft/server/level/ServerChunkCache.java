// Stand-in for net.minecraft.server.level.ServerChunkCache from Minecraft: only what the mod calls, kept plain.
package net.minecraft.server.level;

public class ServerChunkCache {
}
