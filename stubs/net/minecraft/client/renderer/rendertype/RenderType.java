// Stand-in for net.minecraft.client.renderer.rendertype.RenderType from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.renderer.rendertype;

public class RenderType {
}
