// Stand-in for Minecraft's FormattedCharSequence: one line of display text, held plainly.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence forward(String text) { return () -> text; }
}
