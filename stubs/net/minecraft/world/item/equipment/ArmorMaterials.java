// Stand-in for Minecraft's ArmorMaterials: the vanilla armour materials the mod names.
package net.minecraft.world.item.equipment;

import java.util.Map;

public class ArmorMaterials {
    public static final ArmorMaterial LEATHER = new ArmorMaterial(Map.of(ArmorType.HELMET, 1, ArmorType.CHESTPLATE, 3,
            ArmorType.LEGGINGS, 2, ArmorType.BOOTS, 1), 15, 0.0F);
}
