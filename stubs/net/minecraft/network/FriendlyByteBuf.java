// Stand-in for net.minecraft.network.FriendlyByteBuf from Minecraft: only what the mod calls, kept plain.
package net.minecraft.network;

public class FriendlyByteBuf {
}
