// Stand-in for Minecraft's MapColor: a block's map colour, kept as a bare token since maps are not drawn.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor STONE = new MapColor();

    private MapColor() {}
}
