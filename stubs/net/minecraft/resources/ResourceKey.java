// Stand-in for net.minecraft.resources.ResourceKey from Minecraft: only what the mod calls, kept plain.
package net.minecraft.resources;

public class ResourceKey<T> {
}
