/*
 * Draws a village banner entity as two textured quads captured into a geometry buffer: a cloth
 * panel cut from a shared atlas, and a flat pole plane behind it. The pose is raised by the
 * entity's render offset, turned to the given yaw, and scaled so the unit quads become bannerSize
 * wide and twice that tall. Every vertex goes through one helper that fixes colour, overlay, light
 * and normal. The cloth's lower corners sway on a wall-clock timer, so the cloth moves even
 * between game ticks.
 */
package hu.belnevik.cqrepoured.forge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import hu.belnevik.cqrepoured.forge.world.NativeVillageBanner;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;

public final class NativeVillageBannerRenderer extends NativeGeometryEntityRenderer<NativeVillageBanner> {
    private static final Identifier CLOTH =
            Identifier.fromNamespaceAndPath("cqrepoured", "textures/entity/legacy_villages/items.png");
    private static final Identifier POLE =
            Identifier.fromNamespaceAndPath("cqrepoured", "textures/item/legacy_villages/banner_holder.png");

    public NativeVillageBannerRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.shadowRadius = 0.2F;
    }

    @Override
    public Identifier getTextureLocation(NativeVillageBanner banner) {
        return CLOTH;
    }

    @Override
    protected void captureGeometry(
            NativeVillageBanner banner,
            float yaw,
            float partialTicks,
            PoseStack poseStack,
            NativeGeometryCapture capture,
            int packedLight) {
        // Every transform below is undone by the matching popPose, so nothing leaks into other
        // entities drawn with the same stack.
        poseStack.pushPose();
        poseStack.translate(0.0F, banner.renderOffset(), 0.0F);
        poseStack.mulPose(new Matrix4f().rotation(Axis.YP.rotationDegrees(-yaw)));
        poseStack.scale(banner.bannerSize(), banner.bannerSize() * 2.0F, banner.bannerSize());

        int type = banner.bannerType();
        // The atlas is read as 16 columns of 16 px in a 256 px texture, each type two 16 px rows
        // tall, starting at the second row pair; for type 17: left 16/256=0.0625, right 0.125, top
        // 64/256=0.25, bottom 96/256=0.375.
        float left = (type % 16) * 16 / 256.0F;
        float right = ((type % 16) * 16 + 16) / 256.0F;
        float top = ((type / 16) * 2 + 2) * 16 / 256.0F;
        float bottom = ((type / 16) * 2 + 4) * 16 / 256.0F;
        double time = System.currentTimeMillis();
        // Each depth swings between 0 and 0.1 over about 9.4 s, and the second corner runs one
        // radian ahead, so the two lower corners never bulge in step.
        double depth1 = 0.05D + Math.cos(time / 1500.0D) * 0.05D;
        double depth2 = 0.05D + Math.cos((time + 1500.0D) / 1500.0D) * 0.05D;

        VertexConsumer cloth = capture.getBuffer(RenderTypes.entityTranslucentEmissive(CLOTH));
        // Lower corners sit at y 0.1 on the swaying depths, while the top corners stay at z 0.001,
        // just in front of the pole plane at z 0 rather than on it.
        vertex(cloth, poseStack, -0.5F, 0.1F, (float) depth1, left, bottom);
        vertex(cloth, poseStack, 0.5F, 0.1F, (float) depth2, right, bottom);
        vertex(cloth, poseStack, 0.5F, 1.0F, 0.001F, right, top);
        vertex(cloth, poseStack, -0.5F, 1.0F, 0.001F, left, top);

        VertexConsumer pole = capture.getBuffer(RenderTypes.entityTranslucentEmissive(POLE));
        // The pole uses the whole texture, with v running 1 at the bottom to 0 at the top so the
        // image is upright.
        vertex(pole, poseStack, -0.5F, 0.0F, 0.0F, 0.0F, 1.0F);
        vertex(pole, poseStack, 0.5F, 0.0F, 0.0F, 1.0F, 1.0F);
        vertex(pole, poseStack, 0.5F, 1.0F, 0.0F, 1.0F, 0.0F);
        vertex(pole, poseStack, -0.5F, 1.0F, 0.0F, 0.0F, 0.0F);
        poseStack.popPose();
    }

    /**
     * Colour -1 is opaque white, so texture colours pass unchanged; light is fixed at 240,240, so
     * the banner draws at full brightness whatever the light around it; the +Z normal is
     * transformed by the current pose.
     */
    private static void vertex(VertexConsumer out, PoseStack pose, float x, float y, float z, float u, float v) {
        out.addVertex(pose.last(), x, y, z)
                .setColor(-1)
                .setUv(u, v)
                .setUv1(0, 10)
                .setUv2(240, 240)
                .setNormal(pose.last(), 0.0F, 0.0F, 1.0F);
    }
}
