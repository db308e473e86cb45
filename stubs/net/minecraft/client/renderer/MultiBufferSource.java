// Stand-in for net.minecraft.client.renderer.MultiBufferSource from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
