// Stand-in for com.geckolib.animation.PlayState from GeckoLib: only what the mod calls, kept plain.
package com.geckolib.animation;

public enum PlayState {
}
