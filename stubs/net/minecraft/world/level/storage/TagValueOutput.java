// Stand-in for Minecraft's TagValueOutput: a ValueOutput writing into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.util.ProblemReporter;

public class TagValueOutput implements ValueOutput {
    private final DynamicOps<Tag> ops;
    private final CompoundTag output = new CompoundTag();

    private TagValueOutput(DynamicOps<Tag> ops) {
        this.ops = ops;
    }

    /** Values a codec cannot encode are left out; the reporter is not told. */
    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) {
        // Minecraft's TagValueOutput passes encode failures to the ProblemReporter; this stub
        // drops the reporter and keeps only the registries' serialization context.
        return new TagValueOutput(registries.createSerializationContext(NbtOps.INSTANCE));
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        codec.encodeStart(ops, value).result().ifPresent(tag -> output.put(key, tag));
    }

    public void putBoolean(String key, boolean value) {
        output.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        output.putInt(key, value);
    }

    public void putLong(String key, long value) {
        output.putLong(key, value);
    }

    public void putFloat(String key, float value) {
        output.putFloat(key, value);
    }

    public void putString(String key, String value) {
        output.putString(key, value);
    }

    public CompoundTag buildResult() {
        return output;
    }
}
