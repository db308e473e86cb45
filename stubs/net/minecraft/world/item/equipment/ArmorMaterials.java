// Stand-in for net.minecraft.world.item.equipment.ArmorMaterials from Minecraft: the vanilla armour materials the mod names.
package net.minecraft.world.item.equipment;

public class ArmorMaterials {
    public static final ArmorMaterial LEATHER = new ArmorMaterial(5, 15);
}
