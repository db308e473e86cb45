// Stand-in for com.example.chocolatequest.item.DaggerItem from the base mod: its dagger weapon class.
package com.example.chocolatequest.item;

import net.minecraft.world.item.Item;

public class DaggerItem extends Item {
    public DaggerItem(Item.Properties properties) {
        super(properties);
    }
}
