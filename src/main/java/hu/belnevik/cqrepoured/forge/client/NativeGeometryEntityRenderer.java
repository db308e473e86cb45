/*
 * Base for entities drawn as hand-built geometry rather than a model. When the game draws the
 * entity, render hands the subclass the frame's buffers as a NativeGeometryCapture, and the
 * subclass captures its quads into them.
 */
package hu.belnevik.cqrepoured.forge.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public abstract class NativeGeometryEntityRenderer<T extends Entity> extends EntityRenderer<T> {
    protected NativeGeometryEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public abstract Identifier getTextureLocation(T entity);

    protected abstract void captureGeometry(T entity, float yaw, float partialTicks, PoseStack poseStack,
            NativeGeometryCapture capture, int packedLight);

    @Override
    public void render(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers,
            int packedLight) {
        captureGeometry(entity, yaw, partialTicks, poseStack, buffers::getBuffer, packedLight);
    }
}
