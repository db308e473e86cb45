// Stand-in for net.minecraft.client.gui.GuiGraphicsExtractor from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
}
