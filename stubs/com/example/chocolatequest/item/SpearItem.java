// Stand-in for the base mod's SpearItem: its spear weapon class.
package com.example.chocolatequest.item;

import net.minecraft.world.item.Item;

public class SpearItem extends Item {
    public SpearItem(Item.Properties properties) {
        super(properties);
    }
}
