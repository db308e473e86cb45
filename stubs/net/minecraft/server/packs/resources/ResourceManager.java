// Stand-in for net.minecraft.server.packs.resources.ResourceManager from Minecraft: only what the mod calls, kept plain.
package net.minecraft.server.packs.resources;

public class ResourceManager {
}
