// Stand-in for Minecraft's DataFixers: the game's data fixer.
package net.minecraft.util.datafix;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;

public class DataFixers {
    // The fixer's table comes with a later issue.
    private static final DataFixer FIXER = new DataFixer() {
        @Override public <T> Dynamic<T> update(DSL.TypeReference type, Dynamic<T> input, int version, int newVersion) {
            throw new UnsupportedOperationException();
        }
    };

    public static DataFixer getDataFixer() { return FIXER; }
}
