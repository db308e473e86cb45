// Stand-in for net.minecraft.client.gui.components.Button from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.gui.components;

public class Button extends net.minecraft.client.gui.components.AbstractWidget {
    public static class Builder {
    }
}
