// Stand-in for com.geckolib.animation.RawAnimation from GeckoLib: only what the mod calls, kept plain.
package com.geckolib.animation;

public class RawAnimation {
}
