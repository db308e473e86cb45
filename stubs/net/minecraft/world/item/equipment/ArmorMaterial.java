// Stand-in for Minecraft's ArmorMaterial: only what the mod calls, kept plain.
package net.minecraft.world.item.equipment;

public record ArmorMaterial(int durability, int enchantmentValue) {
}
