// Stand-in for the base mod's StaffItem: the magic staff that village NPCs cast with.
package com.example.chocolatequest.item.staff;

import net.minecraft.world.item.Item;

public class StaffItem extends Item {
    public StaffItem(Item.Properties properties) {
        super(properties);
    }
}
