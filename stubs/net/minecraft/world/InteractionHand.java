// Stand-in for net.minecraft.world.InteractionHand from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world;

public enum InteractionHand {
}
