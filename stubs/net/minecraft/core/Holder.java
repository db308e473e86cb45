// Stand-in for net.minecraft.core.Holder from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core;

public interface Holder<T> {
    public static class Reference<T> implements Holder<T> {
    }
}
