// Stand-in for Minecraft's GuiGraphicsExtractor: draws a screen's frame into a Java2D image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Paints into a Java2D image, where Minecraft's version sends its draws to the GPU.
 */
public class GuiGraphicsExtractor {
    private static final Font ICON_FONT = new Font();
    private final Graphics2D graphics;
    private Font tooltipFont;
    private List<FormattedCharSequence> tooltip;
    private int tooltipX, tooltipY;

    public GuiGraphicsExtractor(Graphics2D graphics) {
        this.graphics = graphics;
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    public void translate(int x, int y) {
        graphics.translate(x, y);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(minX, maxX), Math.min(minY, maxY), Math.abs(maxX - minX), Math.abs(maxY - minY));
    }

    public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
        graphics.setFont(font.awt);
        // The shadow is the colour at a quarter brightness, one pixel down and right.
        if (shadow) {
            graphics.setColor(new Color(argb & 0xFF000000 | (argb & 0xFCFCFC) >> 2, true));
            graphics.drawString(text, x + 1, y + 8);
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text, x, y + 7);
    }

    public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
        text(font, text.getString(), x, y, argb, shadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int argb, boolean shadow) {
        text(font, text.text(), x, y, argb, shadow);
    }

    /** No item art exists: a square coloured from the item's name, with the name's first letter. */
    public void item(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        // A name with no text in the language is its key, item.<namespace>.<path>: the path stands for it.
        String path = stack.getItem().getName(stack).getString().replaceFirst(".*\\.", "");
        String letter = path.substring(0, 1).toUpperCase(Locale.ROOT);
        fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | path.hashCode() & 0x7F7F7F);
        text(ICON_FONT, letter, x + 8 - ICON_FONT.width(letter) / 2, y + 4, 0xFFFFFFFF, true);
    }

    /**
     * Draws only the count and the damage bar; Minecraft's version also draws the cooldown overlay
     * and any bar the item asks for, such as a bundle's fill.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() > 1) {
            String count = String.valueOf(stack.getCount());
            text(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
        }
        if (stack.getDamageValue() > 0) {
            float left = 1 - stack.getDamageValue() / (float) stack.getOrDefault(DataComponents.MAX_DAMAGE, 0);
            fill(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
            fill(x + 2, y + 13, x + 2 + Math.round(13 * left), y + 14, Color.HSBtoRGB(left / 3, 1, 1));
        }
    }

    /**
     * Shows just the name and the count, where Minecraft shows the item's full tooltip lines and
     * no count.
     */
    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
        String name = stack.getItem().getName(stack).getString();
        setTooltipForNextFrame(font, List.of(FormattedCharSequence.forward(stack.getCount() > 1 ? name + " x" + stack.getCount() : name)), x, y);
    }

    public void setTooltipForNextFrame(Font font, List<FormattedCharSequence> lines, int x, int y) {
        tooltipFont = font;
        tooltip = lines;
        tooltipX = x;
        tooltipY = y;
    }

    /** Draws the recorded tooltip last, above everything, offset from the mouse as in the game. */
    public void renderDeferredElements() {
        if (tooltip == null) return;
        int width = 0;
        for (FormattedCharSequence line : tooltip) width = Math.max(width, tooltipFont.width(line.text()));
        int x = tooltipX + 12, y = tooltipY - 12, height = tooltip.size() * 10 - 2;
        fill(x - 4, y - 4, x + width + 4, y + height + 4, 0xFF28007F);
        fill(x - 3, y - 3, x + width + 3, y + height + 3, 0xF0100010);
        for (int i = 0; i < tooltip.size(); i++) text(tooltipFont, tooltip.get(i), x, y + i * 10, 0xFFFFFFFF, true);
        tooltip = null;
    }
}
