// Stand-in for net.minecraft.core.NonNullList from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core;

public class NonNullList<E> extends java.util.AbstractList<E> {
}
