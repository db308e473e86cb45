// Stand-in for the base mod's DaggerItem: its dagger weapon class.
package com.example.chocolatequest.item;

import net.minecraft.world.item.Item;

public class DaggerItem extends Item {
    public DaggerItem(Item.Properties properties) {
        super(properties);
    }
}
