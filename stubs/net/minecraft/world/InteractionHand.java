// Stand-in for net.minecraft.world.InteractionHand from Minecraft: the hand an interaction uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
