// Stand-in for Minecraft's MutableComponent: a component that text can be appended to.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) { this.text = new StringBuilder(text); }

    public MutableComponent append(String more) { text.append(more); return this; }

    @Override public String getString() { return text.toString(); }
    @Override public String toString() { return getString(); }
}
