// Stand-in for net.minecraft.client.gui.components.AbstractWidget from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.gui.components;

public class AbstractWidget {
}
