// Stand-in for Minecraft's RenderType: how a batch of vertices is drawn, and with which texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public class RenderType {
    public final String name;
    public final Identifier texture;

    public RenderType(String name, Identifier texture) {
        this.name = name;
        this.texture = texture;
    }

    @Override public boolean equals(Object o) { return o instanceof RenderType type && name.equals(type.name) && texture.equals(type.texture); }
    @Override public int hashCode() { return name.hashCode() * 31 + texture.hashCode(); }
}
