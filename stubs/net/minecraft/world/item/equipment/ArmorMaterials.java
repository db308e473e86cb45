// Stand-in for net.minecraft.world.item.equipment.ArmorMaterials from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item.equipment;

public class ArmorMaterials {
}
