// Stand-in for Mojang's libraries' BufferBuilder: records each vertex it receives, with position and normal after the pose.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/**
 * Keeps each vertex as an object in a list, where Minecraft's BufferBuilder writes vertices as
 * bytes laid out by a vertex format and checks each one against it.
 */
public class BufferBuilder implements VertexConsumer {
    /** Overlay and light pack their two coordinates as u | v << 16. */
    public static class Vertex {
        public Vector3f position, normal;
        public int color, overlay, light;
        public float u, v;
    }

    public final List<Vertex> vertices = new ArrayList<>();

    @Override
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.position = pose.pose().transformPosition(x, y, z, new Vector3f());
        vertices.add(vertex);
        return this;
    }

    @Override public VertexConsumer setColor(int argb) { vertices.getLast().color = argb; return this; }
    @Override public VertexConsumer setUv(float u, float v) { vertices.getLast().u = u; vertices.getLast().v = v; return this; }
    @Override public VertexConsumer setUv1(int u, int v) { vertices.getLast().overlay = u | v << 16; return this; }
    @Override public VertexConsumer setUv2(int u, int v) { vertices.getLast().light = u | v << 16; return this; }

    @Override
    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        vertices.getLast().normal = pose.normal().transform(new Vector3f(x, y, z)).normalize();
        return this;
    }
}
