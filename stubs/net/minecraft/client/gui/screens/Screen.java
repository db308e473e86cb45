// Stand-in for net.minecraft.client.gui.screens.Screen from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.gui.screens;

public class Screen {
}
