// Stand-in for Minecraft's DimensionDataStorage: only what the mod calls, kept plain.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        throw new UnsupportedOperationException();
    }
}
