// Stand-in for the base mod's ModItems: the base mod's items that this mod names.
package com.example.chocolatequest.registry;

import dev.gkissel.forgeweave.forge.registry.DeferredHolder;
import dev.gkissel.forgeweave.forge.registry.DeferredRegister;

import com.example.chocolatequest.item.DaggerItem;
import com.example.chocolatequest.item.GreatswordItem;
import com.example.chocolatequest.item.ItemRevolver;
import com.example.chocolatequest.item.SpearItem;
import com.example.chocolatequest.item.staff.StaffItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "cqrepoured");
    public static final DeferredHolder<Item, Item> SCALE_TURTLE = item("scale_turtle");
    public static final DeferredHolder<Item, Item> BULL_LEATHER = item("bull_leather");
    public static final DeferredHolder<Item, Item> SLIME_BALL_CQR = item("slime_ball_cqr");
    public static final DeferredHolder<Item, Item> SPIDER_LEATHER = item("spider_leather");
    // The weapons and tools that VillageItems' aliases name.
    public static final DeferredHolder<Item, DaggerItem> DAGGER_IRON = ITEMS.register("dagger_iron", () -> new DaggerItem(properties("dagger_iron")));
    public static final DeferredHolder<Item, SpearItem> SPEAR_IRON = ITEMS.register("spear_iron", () -> new SpearItem(properties("spear_iron")));
    public static final DeferredHolder<Item, GreatswordItem> GREAT_SWORD_IRON = ITEMS.register("great_sword_iron", () -> new GreatswordItem(properties("great_sword_iron")));
    public static final DeferredHolder<Item, ItemRevolver> REVOLVER = ITEMS.register("revolver", () -> new ItemRevolver(properties("revolver"), 300, 5, 32));
    public static final DeferredHolder<Item, StaffItem> STAFF = ITEMS.register("staff", () -> new StaffItem(properties("staff")));
    public static final DeferredHolder<Item, Item> SOUL_BOTTLE = item("soul_bottle");
    public static final DeferredHolder<Item, Item> HOOKSHOT = item("hookshot");

    private static DeferredHolder<Item, Item> item(String name) {
        return ITEMS.register(name, () -> new Item(properties(name)));
    }

    private static Item.Properties properties(String name) {
        return new Item.Properties().setId(ITEMS.key(name));
    }

    private ModItems() {}
}
