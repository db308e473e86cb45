// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Items {
    public static final Item AIR = new Item(new Item.Properties().setId(key("air")));
    /**
     * No enchantable component here, unlike Minecraft's bow, which has one.
     */
    public static final Item BOW = new BowItem(new Item.Properties().setId(key("bow")).durability(384));
    public static final Item EXPERIENCE_BOTTLE = new Item(new Item.Properties().setId(key("experience_bottle")));
    public static final Item IRON_SWORD = new Item(new Item.Properties().setId(key("iron_sword")).sword(ToolMaterial.IRON, 3.0F, -2.4F));

    private static ResourceKey<Item> key(String name) { return ResourceKey.create(Registries.ITEM, Identifier.parse("minecraft:" + name)); }
}
