// Stand-in for the base mod's BigswordItem: its bigsword weapon class.
package com.example.chocolatequest.item;

import net.minecraft.world.item.Item;

public class BigswordItem extends Item {
    public BigswordItem(Item.Properties properties) {
        super(properties);
    }
}
