// Stand-in for net.minecraft.client.multiplayer.ClientLevel from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends net.minecraft.world.level.Level {
}
