// Stand-in for com.geckolib.animation.AnimationController from GeckoLib: only what the mod calls, kept plain.
package com.geckolib.animation;

import com.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends com.geckolib.animatable.GeoAnimatable> {
}
