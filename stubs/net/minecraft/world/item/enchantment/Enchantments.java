// Stand-in for Minecraft's Enchantments: the keys of the vanilla enchantments the mod uses, and their data-pack entries.
package net.minecraft.world.item.enchantment;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment.Cost;

public class Enchantments {
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness"), SMITE = key("smite"), UNBREAKING = key("unbreaking");

    /** Registers them as the vanilla data pack defines them; sharpness and smite share the damage exclusive set. */
    public static void bootstrap(Registry<Enchantment> registry) {
        // Each enchantment here supports only the iron sword, where the vanilla data pack names
        // item tags.
        Set<Holder<Item>> swords = Set.of(Items.IRON_SWORD.builtInRegistryHolder());
        // This damage set holds only sharpness and smite, where the vanilla damage exclusive set
        // also has others such as bane of arthropods.
        Set<Holder<Enchantment>> damage = new HashSet<>();
        damage.add(register(registry, SHARPNESS, swords, 5, new Cost(1, 11), new Cost(21, 11), damage));
        damage.add(register(registry, SMITE, swords, 5, new Cost(5, 8), new Cost(25, 8), damage));
        register(registry, UNBREAKING, swords, 3, new Cost(5, 8), new Cost(55, 8), Set.of());
    }

    private static Holder<Enchantment> register(Registry<Enchantment> registry, ResourceKey<Enchantment> key, Set<Holder<Item>> items,
            int maxLevel, Cost min, Cost max, Set<Holder<Enchantment>> exclusive) {
        Identifier id = key.identifier();
        return registry.register(id, new Enchantment(Component.translatable("enchantment.minecraft." + id.getPath()), items, maxLevel, min, max, exclusive));
    }

    private static ResourceKey<Enchantment> key(String name) { return ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(name)); }
}
