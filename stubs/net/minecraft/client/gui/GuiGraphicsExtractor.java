// Stand-in for net.minecraft.client.gui.GuiGraphicsExtractor from Minecraft: what a screen draws in one frame.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public void fill(int minX, int minY, int maxX, int maxY, int argb) {
        throw new UnsupportedOperationException();
    }

    public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
        throw new UnsupportedOperationException();
    }

    public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
        throw new UnsupportedOperationException();
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int argb, boolean shadow) {
        throw new UnsupportedOperationException();
    }

    public void item(ItemStack stack, int x, int y) {
        throw new UnsupportedOperationException();
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        throw new UnsupportedOperationException();
    }

    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
        throw new UnsupportedOperationException();
    }
}
