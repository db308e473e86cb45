// Stand-in for com.geckolib.animatable.GeoAnimatable from GeckoLib: an object animated by GeckoLib controllers.
package com.geckolib.animatable;

import com.geckolib.animatable.manager.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);
}
