// Stand-in for Minecraft's SavedDataType: how one kind of saved data is named, made and encoded.
package net.minecraft.world.level.saveddata;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;

public class SavedDataType<T extends SavedData> {
    private final Identifier id;
    private final Supplier<T> constructor;
    private final Codec<T> codec;

    /** dataFixType would name the data fixer for old saves; the mod passes null and nothing is upgraded here. */
    public SavedDataType(Identifier id, Supplier<T> constructor, Codec<T> codec, Object dataFixType) {
        this.id = id;
        this.constructor = constructor;
        this.codec = codec;
    }

    public Identifier id() {
        return id;
    }

    public Supplier<T> constructor() {
        return constructor;
    }

    public Codec<T> codec() {
        return codec;
    }
}
