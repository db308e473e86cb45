// Stand-in for com.example.chocolatequest.item.BigswordItem from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.item;

import net.minecraft.world.item.Item;

public class BigswordItem extends net.minecraft.world.item.Item {
}
