// Stand-in for Minecraft's ShieldItem: a shield, which blocks through its BlocksAttacks component.
package net.minecraft.world.item;

public class ShieldItem extends net.minecraft.world.item.Item {
    public ShieldItem(Item.Properties properties) { super(properties); }
}
