/*
 * Drops a stack at a server player as the player's own drop, the way items thrown from the
 * inventory leave it; the flag names the player as the thrower.
 */
package hu.belnevik.cqrepoured.forge;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class NativeDrops {
    public static void player(ServerPlayer player, ItemStack stack, boolean includeThrower) {
        player.drop(stack, includeThrower);
    }

    private NativeDrops() {}
}
