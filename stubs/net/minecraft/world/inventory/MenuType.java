// Stand-in for net.minecraft.world.inventory.MenuType from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
