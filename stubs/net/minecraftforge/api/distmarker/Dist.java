// Stand-in for net.minecraftforge.api.distmarker.Dist from Forge: the two sides a mod can run on.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
