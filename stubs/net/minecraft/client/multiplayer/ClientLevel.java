// Stand-in for net.minecraft.client.multiplayer.ClientLevel from Minecraft: the level as the client sees it.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
}
