// Stand-in for GeckoLib's GeoAnimatable: an object animated by GeckoLib controllers.
package com.geckolib.animatable;

import com.geckolib.animatable.manager.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);
}
