// Stand-in for GeckoLib's GeoEntityRenderer: draws an entity through its GeoModel.
package com.geckolib.renderer;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.AnimationState;
import com.geckolib.animation.RawAnimation;
import com.geckolib.model.GeoModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    /** Each geometry or animation file, read once on its first draw, as the library's cache holds them. */
    private static final Map<Identifier, JsonObject> ASSETS = new ConcurrentHashMap<>();
    public final GeoModel<T> model;
    /** What the last draw chose: the model's three resources and each controller's animation. */
    public Frame lastFrame;

    public record Frame(Identifier geometry, Identifier texture, Identifier animations, List<RawAnimation> playing) {
    }

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    /**
     * Reads the model's geometry and animation files from assets/ on the classpath, failing on a missing one, runs the
     * entity's controllers (moving while its horizontal motion is not nil), keeping only the animations that the file
     * holds, and opens its texture's buffer; no cubes are drawn.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void render(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        Identifier geometry = model.getModelResource(entity), animations = model.getAnimationResource(entity);
        if (!asset(geometry).has("minecraft:geometry")) throw new IllegalStateException("No geometry in " + geometry);
        JsonObject named = asset(animations).getAsJsonObject("animations");
        if (named == null) throw new IllegalStateException("No animations in " + animations);
        AnimatableManager.ControllerRegistrar controllers = new AnimatableManager.ControllerRegistrar();
        entity.registerControllers(controllers);
        Vec3 motion = entity.getDeltaMovement();
        List<RawAnimation> playing = new ArrayList<>();
        for (AnimationController<?> controller : controllers.controllers) {
            AnimationState<T> state = new AnimationState<>(motion.x * motion.x + motion.z * motion.z > 1.0E-6);
            ((AnimationController<T>) controller).handler.handle(state);
            RawAnimation animation = state.animation();
            if (animation != null && animation.stages.stream().allMatch(stage -> named.has(stage.animation()))) playing.add(animation);
        }
        Identifier texture = model.getTextureResource(entity);
        buffers.getBuffer(RenderTypes.entityCutoutNoCull(texture));
        lastFrame = new Frame(geometry, texture, animations, playing);
    }

    private static JsonObject asset(Identifier id) {
        return ASSETS.computeIfAbsent(id, GeoEntityRenderer::read);
    }

    private static JsonObject read(Identifier id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing resource " + id);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
