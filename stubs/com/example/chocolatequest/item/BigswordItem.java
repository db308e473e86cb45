// Stand-in for com.example.chocolatequest.item.BigswordItem from the base mod: its bigsword weapon class.
package com.example.chocolatequest.item;

import net.minecraft.world.item.Item;

public class BigswordItem extends Item {
    public BigswordItem(Item.Properties properties) {
        super(properties);
    }
}
