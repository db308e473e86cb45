// Stand-in for Minecraft's TagValueInput: a ValueInput reading from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.util.ProblemReporter;

public class TagValueInput implements ValueInput {
    private final DynamicOps<Tag> ops;
    private final CompoundTag input;

    private TagValueInput(DynamicOps<Tag> ops, CompoundTag input) {
        this.ops = ops;
        this.input = input;
    }

    /** Values a codec cannot decode read as empty; the reporter is not told. */
    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider registries, CompoundTag input) {
        // Minecraft's TagValueInput passes decode failures to the ProblemReporter; this stub drops
        // the reporter and keeps only the registries' serialization context.
        return new TagValueInput(registries.createSerializationContext(NbtOps.INSTANCE), input);
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(input.get(key)).flatMap(tag -> codec.parse(ops, tag).result());
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return input.getBooleanOr(key, fallback);
    }

    public int getIntOr(String key, int fallback) {
        return input.getIntOr(key, fallback);
    }

    public long getLongOr(String key, long fallback) {
        return input.getLongOr(key, fallback);
    }

    public float getFloatOr(String key, float fallback) {
        return input.getFloatOr(key, fallback);
    }

    public Optional<String> getString(String key) {
        return Optional.ofNullable(input.get(key)).flatMap(Tag::asString);
    }
}
