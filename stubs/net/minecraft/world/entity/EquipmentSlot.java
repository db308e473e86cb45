// Stand-in for net.minecraft.world.entity.EquipmentSlot from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
