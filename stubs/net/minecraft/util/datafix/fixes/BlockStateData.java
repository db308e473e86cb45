// Stand-in for Minecraft's BlockStateData: the flattening table of legacy block ids.
package net.minecraft.util.datafix.fixes;

import com.mojang.serialization.Dynamic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;

/**
 * Knows only the legacy ids in the switch below; any other id gives minecraft:air, where the
 * game's table covers every legacy block.
 */
public class BlockStateData {
    private static final String[] WOOD = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"}, COLOR = {"white",
            "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue",
            "brown", "green", "red", "black"}, BED = {"south", "west", "north", "east"}, DOOR = {"east", "south", "west", "north"},
            SIDE = {"north", "south", "west", "east"};

    /**
     * The 1.13 state {Name, Properties} of a legacy id << 4 | meta, for the ids a legacy village uses.
     * A meta the id doesn't define falls back to its meta 0, an unknown id to air.
     */
    public static Dynamic<?> getTag(int legacyIdAndMeta) {
        int m = legacyIdAndMeta & 15;
        CompoundTag tag = new CompoundTag(), p = new CompoundTag();
        String name = switch (legacyIdAndMeta >> 4) {
            case 1 -> "stone";
            case 4 -> "cobblestone";
            case 5 -> m < 6 ? WOOD[m] + "_planks" : null;
            case 17, 162 -> {
                int wood = (m & 3) + (legacyIdAndMeta >> 4 == 162 ? 4 : 0);
                // Bark-only logs (axis bits 3) fall back to meta 0, a y-axis log, where the game's
                // table gives an all-bark block.
                if (m >> 2 == 3 || wood > 5) yield null;
                p.putString("axis", new String[] {"y", "x", "z"}[m >> 2]);
                yield WOOD[wood] + "_log";
            }
            case 18, 161 -> {
                int wood = (m & 3) + (legacyIdAndMeta >> 4 == 161 ? 4 : 0);
                if (wood > 5) yield null;
                p.putString("check_decay", Boolean.toString((m & 8) != 0));
                p.putString("decayable", Boolean.toString((m & 4) == 0));
                yield WOOD[wood] + "_leaves";
            }
            case 20 -> "glass";
            case 26 -> {
                p.putString("facing", BED[m & 3]);
                p.putString("occupied", Boolean.toString((m & 4) != 0));
                p.putString("part", (m & 8) != 0 ? "head" : "foot");
                yield "red_bed";
            }
            case 35 -> COLOR[m] + "_wool";
            case 50 -> {
                if (m < 1 || m > 4) yield "torch";
                p.putString("facing", new String[] {"east", "west", "south", "north"}[m - 1]);
                yield "wall_torch";
            }
            case 64, 71 -> {
                boolean upper = (m & 8) != 0;
                p.putString("facing", upper ? "east" : DOOR[m & 3]);
                p.putString("half", upper ? "upper" : "lower");
                p.putString("hinge", upper && (m & 1) != 0 ? "right" : "left");
                p.putString("open", Boolean.toString(!upper && (m & 4) != 0));
                p.putString("powered", Boolean.toString(upper && (m & 2) != 0));
                yield legacyIdAndMeta >> 4 == 64 ? "oak_door" : "iron_door";
            }
            case 85 -> "oak_fence";
            case 144 -> {
                if (m < 2 || m > 5) yield "skeleton_skull";
                p.putString("facing", SIDE[m - 2]);
                yield "skeleton_wall_skull";
            }
            default -> "air";
        };
        if (name == null) return getTag(legacyIdAndMeta & ~15);
        tag.putString("Name", "minecraft:" + name);
        if (!p.isEmpty()) tag.put("Properties", p);
        return new Dynamic<>(NbtOps.INSTANCE, tag);
    }
}
