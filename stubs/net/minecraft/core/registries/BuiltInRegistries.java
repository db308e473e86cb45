// Stand-in for net.minecraft.core.registries.BuiltInRegistries from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core.registries;

public class BuiltInRegistries {
}
