// Stand-in for Minecraft's MenuType: a kind of menu with the factory that builds its client side from the opening buffer.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    public T create(int containerId, Inventory inventory, FriendlyByteBuf data) { return constructor.create(containerId, inventory, data); }

    /** Takes the extra data the server wrote when opening the menu (Forge's menu factory form). */
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory, FriendlyByteBuf data);
    }
}
