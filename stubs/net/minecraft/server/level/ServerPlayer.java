// Stand-in for net.minecraft.server.level.ServerPlayer from Minecraft: only what the mod calls, kept plain.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
}
