// Stand-in for com.geckolib.animation.AnimationState from GeckoLib: only what the mod calls, kept plain.
package com.geckolib.animation;

import com.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends com.geckolib.animatable.GeoAnimatable> {
}
