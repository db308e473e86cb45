// Stand-in for net.minecraft.world.item.ShieldItem from Minecraft: a shield, which blocks through its BlocksAttacks component.
package net.minecraft.world.item;

public class ShieldItem extends net.minecraft.world.item.Item {
    public ShieldItem(Item.Properties properties) { super(properties); }
}
