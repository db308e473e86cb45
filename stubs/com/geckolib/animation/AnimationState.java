// Stand-in for GeckoLib's AnimationState: what a controller's handler sees for one frame.
package com.geckolib.animation;

import com.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final boolean moving;
    private RawAnimation animation;

    public AnimationState(boolean moving) {
        this.moving = moving;
    }

    public boolean isMoving() {
        return moving;
    }

    public RawAnimation animation() {
        return animation;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        this.animation = animation;
        return PlayState.CONTINUE;
    }
}
