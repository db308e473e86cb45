// Stand-in for Minecraft's EquipmentSlot: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
