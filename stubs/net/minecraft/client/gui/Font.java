// Stand-in for net.minecraft.client.gui.Font from Minecraft: measures and wraps text.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public List<FormattedCharSequence> split(Component text, int width) {
        throw new UnsupportedOperationException();
    }
}
