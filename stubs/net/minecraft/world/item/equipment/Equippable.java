// Stand-in for net.minecraft.world.item.equipment.Equippable from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item.equipment;

public class Equippable {
}
