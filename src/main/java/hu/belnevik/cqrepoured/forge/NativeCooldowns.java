/*
 * Tells whether an item is cooling down in a player's cooldown table.
 */
package hu.belnevik.cqrepoured.forge;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;

public final class NativeCooldowns {
    public static boolean active(ItemCooldowns cooldowns, Item item) {
        return cooldowns.isOnCooldown(item.getDefaultInstance());
    }

    private NativeCooldowns() {}
}
