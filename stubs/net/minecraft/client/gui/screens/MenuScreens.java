// Stand-in for net.minecraft.client.gui.screens.MenuScreens from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.gui.screens;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class MenuScreens {
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
    }
}
