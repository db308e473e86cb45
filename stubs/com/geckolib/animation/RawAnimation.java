// Stand-in for GeckoLib's RawAnimation: a chain of animation stages, each looped or not.
package com.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public class RawAnimation {
    public record Stage(String animation, boolean loop) {
    }

    public final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String animation) {
        stages.add(new Stage(animation, true));
        return this;
    }
}
