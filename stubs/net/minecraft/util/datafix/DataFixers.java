// Stand-in for net.minecraft.util.datafix.DataFixers from Minecraft: only what the mod calls, kept plain.
package net.minecraft.util.datafix;

public class DataFixers {
}
