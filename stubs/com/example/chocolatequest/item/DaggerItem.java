// Stand-in for com.example.chocolatequest.item.DaggerItem from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.item;

import net.minecraft.world.item.Item;

public class DaggerItem extends net.minecraft.world.item.Item {
}
