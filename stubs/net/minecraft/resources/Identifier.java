// Stand-in for net.minecraft.resources.Identifier from Minecraft: only what the mod calls, kept plain.
package net.minecraft.resources;

public class Identifier {
}
