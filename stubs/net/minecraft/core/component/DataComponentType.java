// Stand-in for net.minecraft.core.component.DataComponentType from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
