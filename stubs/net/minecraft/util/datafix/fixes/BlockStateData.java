// Stand-in for Minecraft's BlockStateData: the flattening table of legacy block ids.
package net.minecraft.util.datafix.fixes;

import com.mojang.serialization.Dynamic;

public class BlockStateData {
    // The flattening table comes with a later issue.
    public static Dynamic<?> getTag(int legacyIdAndMeta) { throw new UnsupportedOperationException(); }
}
