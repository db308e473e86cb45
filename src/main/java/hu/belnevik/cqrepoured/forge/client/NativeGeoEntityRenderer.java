/*
 * Draws an entity through a NativeGeoModel: the model's geometry, texture and animations for
 * that entity.
 */
package hu.belnevik.cqrepoured.forge.client;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.renderer.GeoEntityRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

public final class NativeGeoEntityRenderer<T extends Entity & GeoAnimatable> extends GeoEntityRenderer<T> {
    public NativeGeoEntityRenderer(EntityRendererProvider.Context context, NativeGeoModel<T> model) {
        super(context, model);
    }
}
