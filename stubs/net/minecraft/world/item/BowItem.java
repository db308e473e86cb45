// Stand-in for Minecraft's BowItem: a bow; its shooting is not rebuilt.
package net.minecraft.world.item;

public class BowItem extends net.minecraft.world.item.Item {
    public BowItem(Item.Properties properties) { super(properties); }
}
