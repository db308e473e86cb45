// Stand-in for Minecraft's Font: a plain 8 px Java2D font that measures and wraps text.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
    public final int lineHeight = 9;
    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);

    public int width(String text) {
        return (int) Math.ceil(awt.getStringBounds(text, CONTEXT).getWidth());
    }

    /** Breaks each line at the last space that fits in width, or inside a word longer than width. */
    public List<FormattedCharSequence> split(Component text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String rest : text.getString().split("\n", -1)) {
            do {
                int end = rest.length();
                while (end > 1 && width(rest.substring(0, end)) > width) end--;
                int space = rest.lastIndexOf(' ', end);
                int cut = end < rest.length() && space > 0 ? space : end;
                lines.add(FormattedCharSequence.forward(rest.substring(0, cut)));
                rest = rest.substring(cut).stripLeading();
            } while (!rest.isEmpty());
        }
        return lines;
    }
}
