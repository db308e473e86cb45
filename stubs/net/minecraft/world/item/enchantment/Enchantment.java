// Stand-in for Minecraft's Enchantment: an enchantment's name, levels, costs, items and exclusions.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class Enchantment {
    private final Component description;
    private final Set<Holder<Item>> supportedItems;
    private final int maxLevel;
    private final Cost minCost, maxCost;
    private final Set<Holder<Enchantment>> exclusiveSet;

    public Enchantment(Component description, Set<Holder<Item>> supportedItems, int maxLevel, Cost minCost, Cost maxCost,
            Set<Holder<Enchantment>> exclusiveSet) {
        this.description = description;
        this.supportedItems = Set.copyOf(supportedItems);
        this.maxLevel = maxLevel;
        this.minCost = minCost;
        this.maxCost = maxCost;
        // Kept live: like the game's exclusive-set tag, it is bound once the registry holds its members.
        this.exclusiveSet = exclusiveSet;
    }

    public Component description() { return description; }
    public Set<Holder<Item>> getSupportedItems() { return supportedItems; }
    public int getMaxLevel() { return maxLevel; }
    public int getMinCost(int level) { return minCost.calculate(level); }
    public int getMaxCost(int level) { return maxCost.calculate(level); }

    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second) && !first.value().exclusiveSet.contains(second) && !second.value().exclusiveSet.contains(first);
    }

    public record Cost(int base, int perLevelAboveFirst) {
        public int calculate(int level) { return base + perLevelAboveFirst * (level - 1); }
    }
}
