// Stand-in for com.geckolib.animatable.GeoAnimatable from GeckoLib: only what the mod calls, kept plain.
package com.geckolib.animatable;

public interface GeoAnimatable {
}
