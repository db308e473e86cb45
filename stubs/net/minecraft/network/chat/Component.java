// Stand-in for net.minecraft.network.chat.Component from Minecraft: only what the mod calls, kept plain.
package net.minecraft.network.chat;

public interface Component {
}
