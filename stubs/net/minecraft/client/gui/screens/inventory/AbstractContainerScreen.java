// Stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen {
}
