// Stand-in for com.geckolib.renderer.GeoEntityRenderer from GeckoLib: only what the mod calls, kept plain.
package com.geckolib.renderer;

import com.geckolib.animatable.GeoAnimatable;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

public class GeoEntityRenderer<T extends Entity & com.geckolib.animatable.GeoAnimatable> extends net.minecraft.client.renderer.entity.EntityRenderer<T> {
}
