// Stand-in for Minecraft's MutableComponent: a component that text can be appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    /** The translation's arguments; null for literal text. */
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }

    public MutableComponent append(String more) { return append(Component.literal(more)); }
    public MutableComponent append(Component more) { siblings.add(more); return this; }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : Language.format(text, Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray(String[]::new)));
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }
    /**
     * Here toString gives the display text, whereas the game's components print a debug form
     * naming their contents and siblings.
     */
    @Override public String toString() { return getString(); }
}
