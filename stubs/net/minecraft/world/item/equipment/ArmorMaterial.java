// Stand-in for net.minecraft.world.item.equipment.ArmorMaterial from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item.equipment;

public record ArmorMaterial(int durability, int enchantmentValue) {
}
