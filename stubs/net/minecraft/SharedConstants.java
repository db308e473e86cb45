// Stand-in for net.minecraft.SharedConstants from Minecraft: only what the mod calls, kept plain.
package net.minecraft;

public class SharedConstants {
}
