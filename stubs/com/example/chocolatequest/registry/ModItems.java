// Stand-in for the base mod's ModItems: the base mod's items that this mod names.
package com.example.chocolatequest.registry;

import dev.gkissel.forgeweave.forge.registry.DeferredHolder;
import dev.gkissel.forgeweave.forge.registry.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "cqrepoured");
    public static final DeferredHolder<Item, Item> SCALE_TURTLE = item("scale_turtle");
    public static final DeferredHolder<Item, Item> BULL_LEATHER = item("bull_leather");
    public static final DeferredHolder<Item, Item> SLIME_BALL_CQR = item("slime_ball_cqr");
    public static final DeferredHolder<Item, Item> SPIDER_LEATHER = item("spider_leather");

    private static DeferredHolder<Item, Item> item(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties().setId(ITEMS.key(name))));
    }

    private ModItems() {}
}
