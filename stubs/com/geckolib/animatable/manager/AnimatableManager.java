// Stand-in for GeckoLib's AnimatableManager: holds an animatable's controllers.
package com.geckolib.animatable.manager;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.AnimationController;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub's manager holds no controllers, unlike GeckoLib's, which keeps each registered
 * controller by name.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    public static class ControllerRegistrar {
        public final List<AnimationController<?>> controllers = new ArrayList<>();

        public ControllerRegistrar add(AnimationController<?> controller) {
            controllers.add(controller);
            return this;
        }
    }
}
