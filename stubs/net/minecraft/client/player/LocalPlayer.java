// Stand-in for net.minecraft.client.player.LocalPlayer from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
}
