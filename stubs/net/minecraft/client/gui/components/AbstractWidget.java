// Stand-in for net.minecraft.client.gui.components.AbstractWidget from Minecraft: a placed, labelled screen element.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class AbstractWidget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final Component message;
    public boolean active = true;
    public Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }
}
