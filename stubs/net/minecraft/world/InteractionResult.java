// Stand-in for net.minecraft.world.InteractionResult from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world;

public class InteractionResult {
}
