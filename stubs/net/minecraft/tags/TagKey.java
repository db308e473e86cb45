// Stand-in for net.minecraft.tags.TagKey from Minecraft: only what the mod calls, kept plain.
package net.minecraft.tags;

public class TagKey<T> {
}
