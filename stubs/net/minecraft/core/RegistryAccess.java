// Stand-in for net.minecraft.core.RegistryAccess from Minecraft: only what the mod calls, kept plain.
package net.minecraft.core;

public class RegistryAccess implements net.minecraft.core.HolderLookup.Provider {
}
