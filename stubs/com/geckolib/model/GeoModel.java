// Stand-in for com.geckolib.model.GeoModel from GeckoLib: only what the mod calls, kept plain.
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;

public abstract class GeoModel<T extends com.geckolib.animatable.GeoAnimatable> {
}
