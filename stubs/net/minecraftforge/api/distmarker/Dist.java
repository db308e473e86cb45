// Stand-in for net.minecraftforge.api.distmarker.Dist from Forge: only what the mod calls, kept plain.
package net.minecraftforge.api.distmarker;

public enum Dist {
}
