// Stand-in for com.geckolib.animation.PlayState from GeckoLib: whether a controller keeps playing.
package com.geckolib.animation;

public enum PlayState {
    CONTINUE
}
