// Stand-in for com.example.chocolatequest.client.render.RenderCQRBipedBaseGeo from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.client.render;

import com.example.chocolatequest.entity.mob.CQNPCEntity;
import com.geckolib.renderer.GeoEntityRenderer;

public class RenderCQRBipedBaseGeo<T extends CQNPCEntity> extends com.geckolib.renderer.GeoEntityRenderer<T> {
}
