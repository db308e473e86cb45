// Stand-in for Minecraft's MultiPlayerGameMode: hands the client's actions to its player on the server in this process.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final ServerPlayer server;

    public MultiPlayerGameMode(ServerPlayer server) {
        this.server = server;
    }

    /**
     * Breaks the block for the player on the server; tools are not modelled, so a survival break
     * always drops the block's getDrops where it stood.
     */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = server.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (!server.isCreative()) for (ItemStack drop : state.getDrops(new LootParams.Builder()))
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
        return true;
    }

    /** The server ignores a click aimed at a menu that is no longer open or valid. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = server.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.stillValid(server)) menu.clickMenuButton(server, buttonId);
    }
}
