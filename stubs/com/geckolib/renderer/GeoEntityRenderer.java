// Stand-in for GeckoLib's GeoEntityRenderer: draws an entity through its GeoModel.
package com.geckolib.renderer;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.AnimationState;
import com.geckolib.animation.RawAnimation;
import com.geckolib.model.GeoModel;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    public final GeoModel<T> model;
    /** What the last draw chose: the model's three resources and each controller's animation. */
    public Frame lastFrame;

    public record Frame(Identifier geometry, Identifier texture, Identifier animations, List<RawAnimation> playing) {
    }

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    /** Runs the entity's controllers (moving while its horizontal motion is not nil) and opens its texture's buffer; no geometry files are read, so no cubes are drawn. */
    @Override
    @SuppressWarnings("unchecked")
    public void render(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        AnimatableManager.ControllerRegistrar controllers = new AnimatableManager.ControllerRegistrar();
        entity.registerControllers(controllers);
        Vec3 motion = entity.getDeltaMovement();
        List<RawAnimation> playing = new ArrayList<>();
        for (AnimationController<?> controller : controllers.controllers) {
            AnimationState<T> state = new AnimationState<>(motion.x * motion.x + motion.z * motion.z > 1.0E-6);
            ((AnimationController<T>) controller).handler.handle(state);
            playing.add(state.animation());
        }
        Identifier texture = model.getTextureResource(entity);
        buffers.getBuffer(RenderTypes.entityCutoutNoCull(texture));
        lastFrame = new Frame(model.getModelResource(entity), texture, model.getAnimationResource(entity), playing);
    }
}
