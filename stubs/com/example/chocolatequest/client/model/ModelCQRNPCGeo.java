// Stand-in for the base mod's ModelCQRNPCGeo: the biped geometry its NPCs are drawn with.
package com.example.chocolatequest.client.model;

import com.example.chocolatequest.entity.mob.CQNPCEntity;
import com.geckolib.model.GeoModel;

import net.minecraft.resources.Identifier;

public class ModelCQRNPCGeo extends GeoModel<CQNPCEntity> {
    // The base mod's own resources, the same for every NPC.
    private static final Identifier MODEL = Identifier.parse("cqrepoured:geo/entity/biped.geo.json");
    private static final Identifier TEXTURE = Identifier.parse("cqrepoured:textures/entity/npc.png");
    private static final Identifier ANIMATION = Identifier.parse("cqrepoured:animations/entity/biped.animation.json");

    @Override
    public Identifier getModelResource(CQNPCEntity animatable) {
        return MODEL;
    }

    @Override
    public Identifier getTextureResource(CQNPCEntity animatable) {
        return TEXTURE;
    }

    @Override
    public Identifier getAnimationResource(CQNPCEntity animatable) {
        return ANIMATION;
    }
}
