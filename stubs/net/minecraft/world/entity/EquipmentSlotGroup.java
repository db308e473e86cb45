// Stand-in for Minecraft's EquipmentSlotGroup: the slots an item's attribute modifier applies in;
// only the armour slots, one group each.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    FEET, LEGS, CHEST, HEAD;

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) { return valueOf(slot.name()); }
}
