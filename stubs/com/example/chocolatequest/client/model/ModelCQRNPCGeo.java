// Stand-in for com.example.chocolatequest.client.model.ModelCQRNPCGeo from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.client.model;

import com.example.chocolatequest.entity.mob.CQNPCEntity;
import com.geckolib.model.GeoModel;

public class ModelCQRNPCGeo extends com.geckolib.model.GeoModel<CQNPCEntity> {
}
