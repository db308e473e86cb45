// Stand-in for net.minecraft.network.chat.MutableComponent from Minecraft: only what the mod calls, kept plain.
package net.minecraft.network.chat;

public class MutableComponent implements net.minecraft.network.chat.Component {
}
