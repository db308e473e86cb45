// Stand-in for Minecraft's ArmorMaterials: the vanilla armour materials the mod names.
package net.minecraft.world.item.equipment;

public class ArmorMaterials {
    public static final ArmorMaterial LEATHER = new ArmorMaterial(5, 15);
}
