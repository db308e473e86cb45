// Stand-in for net.minecraft.client.Minecraft from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client;

public class Minecraft {
}
