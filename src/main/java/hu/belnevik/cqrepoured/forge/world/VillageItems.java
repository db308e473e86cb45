/*
 * Turns legacy item descriptions, either a text line or an NBT compound, into current ItemStacks.
 * A static alias table maps old chocolateQuest names to cqrepoured identifiers, and text parses a
 * line into a compound for decode. decode builds old mod items from the registry; the healing
 * potion and material are built from their metadata, and legacy_ items keep that metadata as
 * custom data. Everything else goes through the vanilla data fixer and the item stack codec.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.mojang.serialization.Dynamic;

import hu.belnevik.cqrepoured.forge.NativeItemStacks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.SharedConstants;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.Identifier;
import net.minecraft.util.datafix.DataFixers;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;

public final class VillageItems {
    /**
     * pair adds the chocolateQuest: prefix to keys and cqrepoured: to values; a repeated key
     * overwrites the earlier value.
     */
    private static final Map<String, String> ALIASES = new LinkedHashMap<>();
    static {
        pair("bigswordDiamond","great_sword_diamond"); pair("bigswordIron","great_sword_iron"); pair("swordMonking","great_sword_monking");
        pair("daggerDiamond","dagger_diamond"); pair("daggerIron","dagger_iron"); pair("daggerMonking","dagger_monking");
        pair("pirateDagger","dagger_pirate"); pair("ninjaDagger","dagger_ninja"); pair("spearDiamond","spear_diamond"); pair("spearIron","spear_iron");
        pair("spearGun","gun_staff"); pair("bullet","bullet_iron"); pair("cursedBone","cursed_bone"); pair("revolver","revolver"); pair("hookshoot","hookshot");
        pair("spiderhook","spider_hook"); pair("hookSword","hookshot"); pair("staffLife","heal_staff"); pair("staffMagic","staff"); pair("cloudBoots","cloud_boots");
        pair("scouter","scouter_helmet"); pair("soulBottle","soul_bottle"); pair("diamondSwordAndShield","legacy_sword_shield_diamond"); pair("ironSwordAndShield","legacy_sword_shield_iron");
        pair("mageRobe","legacy_mage_robe"); pair("witchHat","legacy_witch_hat"); pair("golemGun","legacy_golem_gun"); pair("golemRailGun","legacy_golem_railgun"); pair("shield","legacy_shield");
        pair("healingPotion","legacy_healing_potion"); pair("material","legacy_material");
        // Material sets use the material as prefix: chocolateQuest:bullPlate becomes
        // cqrepoured:bull_chestplate.
        for (String material : List.of("bull","turtle","inquisition","slime")) armor(material, material + "_", false);
        // Dyable sets put the suffix after the slot: spiderHelmet becomes
        // cqrepoured:helmet_spider.
        armor("spider", "", true);
        armor("ironHeavy","heavy_iron_",false); armor("diamondHeavy","heavy_diamond_",false);
        // An explicit suffix replaces the default one: ironColoredPants becomes
        // cqrepoured:leggings_iron_dyable.
        armor("ironColored", "", true, "_iron_dyable");
        armor("diamondColored", "", true, "_diamond_dyable");
    }
    private static void pair(String old, String current) { ALIASES.put("chocolateQuest:"+old, "cqrepoured:"+current); }
    /**
     * Without a given suffix, dyable sets use "_" plus the old name and other sets use none.
     */
    private static void armor(String old, String materialPrefix, boolean dyableRegistry) { armor(old,materialPrefix,dyableRegistry,dyableRegistry?"_"+old:""); }
    private static void armor(String old, String materialPrefix, boolean dyableRegistry, String dyableSuffix) {
        String[] legacy = {"Helmet", "Plate", "Pants", "Boots"}, registry = {"helmet", "chestplate", "leggings", "boots"};
        for (int i=0;i<4;i++) pair(old+legacy[i], dyableRegistry ? registry[i]+dyableSuffix : materialPrefix+registry[i]);
    }
    /**
     * Unknown names come back unchanged, so vanilla ids pass through.
     */
    public static String resolve(String original) { return ALIASES.getOrDefault(original, original); }

    public static ItemStack text(String encoded, HolderLookup.Provider registries) {
        // At most four fields (name, count, damage, NBT), so spaces inside the NBT stay in the
        // last one. Example: "minecraft:stick 3" gives Count 3, Damage 0 and no tag.
        String[] parts = encoded.trim().split("\\s+", 4);
        if (parts.length==0 || parts[0].isEmpty()) throw new IllegalArgumentException("Missing original item");
        CompoundTag tag = new CompoundTag();
        tag.putString("name", parts[0]);
        // A non-numeric count or damage throws NumberFormatException, itself an
        // IllegalArgumentException.
        tag.putInt("Count", parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
        tag.putInt("Damage", parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
        if (parts.length == 4) {
            try { tag.put("tag", TagParser.parseCompoundFully(parts[3])); }
            catch (Exception exception) { throw new IllegalArgumentException("Invalid authored item NBT", exception); }
        }
        return decode(tag, registries, "");
    }

    public static ItemStack decode(CompoundTag original, HolderLookup.Provider registries, String mapping) {
        // Empty compounds and counts of zero or less give an empty stack rather than an error.
        if (original.isEmpty() || original.getIntOr("Count", 1) <= 0) return ItemStack.EMPTY;
        // A non-empty mapping overrides the stored name; otherwise name is preferred and a string
        // id is the fallback.
        String chocolateName = !mapping.isEmpty() ? mapping : original.getStringOr("name", original.getStringOr("id", ""));
        // With no name only a numeric id remains: 0 gives empty, 0x1000 and above need a mapping,
        // and smaller ids go on to the vanilla path with the numeric id still in the copied tag.
        if (chocolateName.isEmpty()) {
            int numeric = original.getIntOr("id", 0);
            if (numeric == 0) return ItemStack.EMPTY;
            if (numeric >= 0x1000) throw new IllegalArgumentException("Original mod item requires its authored name mapping: " + numeric);
        }
        String current = resolve(chocolateName);
        CompoundTag upgraded = original.copy();
        upgraded.remove("name");
        int metadata = original.getIntOr("Damage", 0), count = original.getIntOr("Count", 1);
        // Old mod names must resolve through the aliases to a registered item, or decoding fails.
        if (chocolateName.startsWith("chocolateQuest:")) {
            Identifier target = Identifier.tryParse(current);
            if (target == null || !BuiltInRegistries.ITEM.containsKey(target)) throw new IllegalArgumentException("Unbound original item " + chocolateName + " -> " + current);
            ItemStack result;
            if (current.equals("cqrepoured:legacy_healing_potion")) result = NativeVillageHealingPotion.stack(metadata, count);
            else if (current.equals("cqrepoured:legacy_material")) result = NativeVillageMaterial.stack(metadata, count);
            else {
                upgraded.putString("id", current); upgraded.putInt("Count", count);
                // Damage is kept only when the target's default instance is damageable; otherwise
                // it is removed.
                if (BuiltInRegistries.ITEM.getValue(target).getDefaultInstance().isDamageableItem()) upgraded.putInt("Damage", metadata); else upgraded.remove("Damage");
                result = NativeItemStacks.parse(registries, upgraded);
            }
            if (result.isEmpty()) throw new IllegalArgumentException("Could not upgrade original item " + chocolateName);
            // Nonzero metadata is merged into existing custom data as legacy_meta; for the
            // material only when the built stack really is the material item. Example:
            // legacy_shield with Damage 3 gets legacy_meta 3, damage 0 and custom model float 3.0.
            if (current.startsWith("cqrepoured:legacy_") && metadata != 0 && (!current.equals("cqrepoured:legacy_material") || result.is(VillageContent.MATERIAL.get()))) {
                CompoundTag data = result.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                data.putInt("legacy_meta", metadata);
                result.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
                if (current.equals("cqrepoured:legacy_shield")) {
                    result.setDamageValue(0);
                    result.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(List.of((float) metadata), List.of(), List.of(), List.of()));
                }
            }
            return result;
        }
        if (!chocolateName.isEmpty()) upgraded.putString("id", chocolateName);
        // The old format stores Count as a byte capped at 127 and Damage as a short; the fixer
        // upgrades from data version 99 to the running game's version.
        upgraded.putByte("Count", (byte)Math.min(count, 127)); upgraded.putShort("Damage", (short)metadata);
        Tag fixedTag = DataFixers.getDataFixer().update(References.ITEM_STACK, new Dynamic<>(NbtOps.INSTANCE, upgraded), 99, SharedConstants.getCurrentVersion().dataVersion().version()).getValue();
        // Parsing uses registry context; a codec error throws from getOrThrow, and an empty result
        // is rejected below.
        ItemStack result = ItemStack.OPTIONAL_CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), fixedTag).getOrThrow();
        if (result.isEmpty()) throw new IllegalArgumentException("Unresolved original vanilla item: " + original);
        return result;
    }

    private VillageItems() {}
}
