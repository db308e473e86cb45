// Stand-in for com.mojang.blaze3d.vertex.PoseStack from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public static class Pose {
    }
}
