// Stand-in for net.minecraft.world.item.ToolMaterial from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item;

public record ToolMaterial(int durability, float speed, float attackDamageBonus, int enchantmentValue) {
}
