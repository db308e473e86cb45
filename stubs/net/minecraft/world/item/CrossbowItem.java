// Stand-in for Minecraft's CrossbowItem: a crossbow; its shooting is not rebuilt.
package net.minecraft.world.item;

public class CrossbowItem extends net.minecraft.world.item.Item {
    public CrossbowItem(Item.Properties properties) { super(properties); }
}
