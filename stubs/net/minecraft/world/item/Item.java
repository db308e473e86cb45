// Stand-in for net.minecraft.world.item.Item from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item;

public class Item {
    public static class Properties {
    }
}
