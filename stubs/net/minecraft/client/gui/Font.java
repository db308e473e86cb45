// Stand-in for net.minecraft.client.gui.Font from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.gui;

public class Font {
}
