// Stand-in for Minecraft's DataFixers: the game's data fixer, with small tables for the legacy data a village holds.
package net.minecraft.util.datafix;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NumericTag;
import net.minecraft.util.datafix.fixes.BlockStateData;

public class DataFixers {
    private static final Map<String, String> RENAMES = Map.of("block_entity:Sign", "minecraft:sign",
            "block_entity:Skull", "minecraft:skull", "entity:Wolf", "minecraft:wolf");
    private static final Map<Integer, String> ITEM_IDS = new HashMap<>();
    static {
        String[] ids = ("1 stone 4 cobblestone 5 planks 17 log 18 leaves 20 glass 35 wool 50 torch 85 fence 161 leaves2"
                + " 162 log2 261 bow 267 iron_sword 384 experience_bottle").split(" ");
        for (int i = 0; i < ids.length; i += 2) ITEM_IDS.put(Integer.parseInt(ids[i]), "minecraft:" + ids[i + 1]);
    }

    /**
     * Block states come flattened (1.13) and keep their names; block entities and entities get their
     * namespaced ids (entities also Health from HealF); item stacks become {id, count, components}.
     * Anything the tables don't name passes unchanged.
     */
    private static final DataFixer FIXER = new DataFixer() {
        @Override @SuppressWarnings("unchecked")
        public <T> Dynamic<T> update(DSL.TypeReference type, Dynamic<T> input, int version, int newVersion) {
            if (version >= newVersion || !(input.getValue() instanceof CompoundTag in)) return input;
            CompoundTag tag = in.copy();
            String renamed = RENAMES.get(type.typeName() + ":" + tag.getStringOr("id", ""));
            if (renamed != null) tag.putString("id", renamed);
            if (type.typeName().equals("entity") && tag.contains("HealF")) tag.put("Health", tag.remove("HealF"));
            if (type.typeName().equals("item_stack")) tag = item(tag);
            return new Dynamic<>(input.getOps(), (T) tag);
        }
    };

    private static CompoundTag item(CompoundTag in) {
        String id = in.get("id") instanceof NumericTag n ? ITEM_IDS.getOrDefault(n.box().intValue(), "minecraft:air")
                : in.getStringOr("id", "minecraft:air");
        int damage = in.getIntOr("Damage", 0);
        CompoundTag out = new CompoundTag(), components = new CompoundTag();
        // A legacy block item flattens with its damage as the block's metadata; other items keep it as damage.
        var block = ITEM_IDS.entrySet().stream().filter(e -> e.getKey() < 256 && e.getValue().equals(id)).findFirst();
        if (block.isPresent()) {
            out.putString("id", ((CompoundTag) BlockStateData.getTag(block.get().getKey() << 4 | damage & 15)
                    .convert(NbtOps.INSTANCE).getValue()).getStringOr("Name", id));
        } else {
            out.putString("id", id);
            if (damage > 0) components.putInt("minecraft:damage", damage);
        }
        out.putInt("count", in.getIntOr("Count", 1));
        if (!components.isEmpty()) out.put("components", components);
        return out;
    }

    public static DataFixer getDataFixer() { return FIXER; }
}
