// Stand-in for com.geckolib.animatable.manager.AnimatableManager from GeckoLib: only what the mod calls, kept plain.
package com.geckolib.animatable.manager;

import com.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends com.geckolib.animatable.GeoAnimatable> {
    public static class ControllerRegistrar {
    }
}
