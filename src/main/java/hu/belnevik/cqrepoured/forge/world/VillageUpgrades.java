/*
 * Computes and applies item upgrades from a two-slot container, where slot 0 holds the item and
 * slot 1 an optional stack of experience bottles. Category 0 raises one registered enchantment by
 * a level. Categories 1 to 4 raise a numbered upgrade, stored as a short under the id's decimal
 * string inside the item's custom-data compound "awk". plan builds a changed copy and its level
 * cost without touching the container, and apply reruns plan, charges the player and writes the
 * result back.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.example.chocolatequest.item.BigswordItem;
import com.example.chocolatequest.item.DaggerItem;
import com.example.chocolatequest.item.GreatswordItem;
import com.example.chocolatequest.item.ItemRevolver;
import com.example.chocolatequest.item.SpearItem;

import hu.belnevik.cqrepoured.forge.item.ArmorItem;
import hu.belnevik.cqrepoured.forge.item.NativeWeaponEnchantments;
import hu.belnevik.cqrepoured.forge.item.SwordItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class VillageUpgrades {
    /**
     * The array index is the upgrade id used by level, limit and compatible: ids 0 to 8 belong to
     * category 1, 9 to 11 to category 2, 12 and 13 to category 3, 14 and 15 to category 3 or 4,
     * and 16 to category 4 only.
     */
    public static final String[] NAMES = { "property", "autoRepair", "backstab", "dodge", "backwardsJump", "berserk", "range",
            "shieldBlock", "parryDamage", "ammoCapacity", "power", "ammoSaver", "spellPower", "spellExpansion", "stamina", "staminaMax", "elementProtection" };
    /**
     * Returns 0 for unknown ids or missing data, and clamps stored values into 0..limit(id), so a
     * tag holding a larger number reads as the cap.
     */
    public static int level(ItemStack stack, int id) {
        if (id < 0 || id >= NAMES.length) return 0;
        return Math.clamp(stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getCompoundOrEmpty("awk").getIntOr(Integer.toString(id), 0), 0, limit(id));
    }
    /**
     * Per-id cap: 2 for id 0, 8 for id 9, 1 for id 16, 5 for ids 14 and 15, and 4 otherwise; id 16
     * is tested before the id >= 14 branch, so it keeps cap 1.
     */
    private static int limit(int id) { return id == 0 ? 2 : (id == 9 ? 8 : (id == 16 ? 1 : (id >= 14 ? 5 : 4))); }
    public record Plan(ItemStack result, int cost) {}
    /**
     * Ranges are checked from the top down, so each branch only sees the ids the earlier returns
     * left over; staffs are recognised by their item class's package name.
     */
    public static boolean compatible(ItemStack item, int category, int id) {
        if (item.isEmpty() || id < 0 || id >= NAMES.length) return false; var value = item.getItem();
        if (id >= 14) return (category == 4 || id < 16 && category == 3) && value instanceof ArmorItem;
        if (id >= 12) return category == 3 && value.getClass().getPackageName().equals("com.example.chocolatequest.item.staff");
        if (id >= 9) return category == 2 && value instanceof ItemRevolver;
        if (category != 1) return false;
        if (id < 2) return value instanceof ArmorItem || value instanceof SwordItem;
        if (id < 4) return value instanceof DaggerItem;
        if (id < 6) return value instanceof BigswordItem || value instanceof GreatswordItem;
        if (id == 6) return value instanceof SpearItem;
        return value instanceof VillageSpecialItems.SwordShield;
    }
    /**
     * Returns null when the upgrade can't happen: an empty item, a catalyst other than experience
     * bottles, a selection out of range or incompatible, a level already at its cap or at
     * maxLevel, or an unsupported or conflicting enchantment.
     */
    public static Plan plan(Player player, Container slots, int category, int maxLevel, int selected) {
        var source = slots.getItem(0); if (source.isEmpty()) return null;
        var catalyst = slots.getItem(1); if (!catalyst.isEmpty() && !catalyst.is(Items.EXPERIENCE_BOTTLE)) return null;
        var updated = source.copy(); int cost;
        if (category == 0) {
            var registry = player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
            var list = registry.listElements().toList();
            if (selected < 0 || selected >= list.size()) return null;
            var enchant = list.get(selected); int current = EnchantmentHelper.getItemEnchantmentLevel(enchant, source);
            boolean supported = source.getItem() instanceof NativeWeaponEnchantments weapon ? weapon.supportsEnchantment(source, enchant)
                    : enchant.value().getSupportedItems().contains(source.typeHolder());
            if (current >= enchant.value().getMaxLevel() || current >= maxLevel || !supported) return null;
            var iterator = source.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).entrySet().iterator();
            int base = 0;
            while (iterator.hasNext()) {
                var entry = iterator.next();
                if (!entry.getKey().equals(enchant) && !Enchantment.areCompatible(enchant, entry.getKey())) return null;
                // Every existing enchantment, including the one being raised, adds getMinCost(8)
                // times its level to base, and a single incompatible one rejects the whole plan.
                base += entry.getKey().value().getMinCost(8) * entry.getIntValue();
            }
            // Example: with no enchantments base is 0, giving max(1, 0) + 5 + getMaxCost(0) / 4;
            // the base part never exceeds 104.
            cost = Math.max(1, Math.min(104, base / 12)) + 5 + enchant.value().getMaxCost(0) / 4;
            EnchantmentHelper.updateEnchantments(updated, mutable -> mutable.set(enchant, current + 1));
        } else {
            if (!compatible(source, category, selected)) return null;
            int current = level(source, selected);
            if (current >= limit(selected) || current >= maxLevel) return null;
            // Weights are 6 for id 0, 3 for id 1, 5 for id 16 and 2 for the rest, counted only for
            // ids compatible with this item and category. Example: a sword in category 1 with id 0
            // at level 1 gives total 7, so cost is 49 / 2 = 24 plus 4, which is 28.
            int total = 1; for (int i = 0; i < NAMES.length; i++) if (compatible(source, category, i)) total += level(source, i) * (i == 0 ? 6 : (i == 1 ? 3 : (i == 16 ? 5 : 2)));
            cost = Math.max(1, Math.min(total * total / 2, 104)) + 4;
            // Edits a copied tag and a copied "awk" compound, so source keeps its old data and
            // only the updated stack carries the new level.
            var data = source.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            var awk = data.getCompoundOrEmpty("awk").copy();
            awk.putShort(Integer.toString(selected), (short)(current + 1));
            data.put("awk", awk);
            updated.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        }
        // Each experience bottle lowers the cost by one level, never below one
        if (!catalyst.isEmpty()) cost -= Math.min(catalyst.getCount(), cost - 1);
        return new Plan(updated, cost);
    }
    public static boolean apply(ServerPlayer player, Container slots, int category, int maxLevel, int selected) {
        var plan = plan(player, slots, category, maxLevel, selected);
        // The plan is recomputed here rather than taken from the caller, and creative players skip
        // both the level check and the charge.
        if (plan == null || !player.isCreative() && player.experienceLevel < plan.cost()) return false;
        if (!player.isCreative()) player.giveExperienceLevels(-plan.cost());
        // The whole catalyst stack is cleared even when it holds more bottles than the discount
        // used, and broadcastChanges pushes the new slot contents out through the player's open
        // menu.
        slots.setItem(0, plan.result()); slots.setItem(1, ItemStack.EMPTY); slots.setChanged(); player.containerMenu.broadcastChanges();
        return true;
    }
    private VillageUpgrades() {}
}
