// Stand-in for the base mod's GreatswordItem: its greatsword weapon class.
package com.example.chocolatequest.item;

import net.minecraft.world.item.Item;

public class GreatswordItem extends Item {
    public GreatswordItem(Item.Properties properties) {
        super(properties);
    }
}
