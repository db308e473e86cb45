// Stand-in for net.minecraft.world.item.component.BlockItemStateProperties from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item.component;

public class BlockItemStateProperties {
}
