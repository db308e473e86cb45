// Stand-in for net.minecraft.world.item.context.UseOnContext from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item.context;

public class UseOnContext {
}
