// Stand-in for net.minecraft.util.FormattedCharSequence from Minecraft: only what the mod calls, kept plain.
package net.minecraft.util;

public interface FormattedCharSequence {
}
