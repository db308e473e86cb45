// Stand-in for net.minecraft.client.renderer.rendertype.RenderTypes from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.renderer.rendertype;

public class RenderTypes {
}
