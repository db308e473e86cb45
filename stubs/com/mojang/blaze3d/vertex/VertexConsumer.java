// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
