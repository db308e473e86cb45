/*
 * Where a NativeGeometryEntityRenderer draws: one vertex consumer per render type, as the
 * frame's buffer source gives them.
 */
package hu.belnevik.cqrepoured.forge.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.rendertype.RenderType;

@FunctionalInterface
public interface NativeGeometryCapture {
    VertexConsumer getBuffer(RenderType type);
}
