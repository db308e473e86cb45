// Stand-in for Minecraft's Component: display text, literal or a translation key.
package net.minecraft.network.chat;

public interface Component {
    /** The literal text or the translation key, followed by anything appended. */
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text); }

    // Without the game's language files the key stands for the text; the arguments are not kept.
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key); }
}
