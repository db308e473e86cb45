// Stand-in for net.minecraft.core.registries.Registries from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core.registries;

public class Registries {
}
