// Stand-in for Minecraft's Component: display text, literal or a translation key with its arguments.
package net.minecraft.network.chat;

public interface Component {
    /** The text in the client's language (a translation key stands for itself until one is loaded), then anything appended. */
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text, null); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }
}
