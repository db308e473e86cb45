// Stand-in for net.minecraft.world.item.CrossbowItem from Minecraft: a crossbow; its shooting is not rebuilt.
package net.minecraft.world.item;

public class CrossbowItem extends net.minecraft.world.item.Item {
    public CrossbowItem(Item.Properties properties) { super(properties); }
}
