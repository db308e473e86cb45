// Stand-in for the base mod's RenderCQRBipedBaseGeo: its shared biped NPC renderer.
package com.example.chocolatequest.client.render;

import com.example.chocolatequest.entity.mob.CQNPCEntity;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.GeoEntityRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class RenderCQRBipedBaseGeo<T extends CQNPCEntity> extends GeoEntityRenderer<T> {
    public RenderCQRBipedBaseGeo(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context, model);
    }
}
