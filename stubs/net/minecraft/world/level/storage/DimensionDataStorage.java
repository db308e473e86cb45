// Stand-in for Minecraft's DimensionDataStorage: saved data of a level, one gzip NBT file each under data/<namespace>/<path>.dat.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Path folder;
    private final HolderLookup.Provider registries;
    private final Map<SavedDataType<?>, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path folder, HolderLookup.Provider registries) {
        this.folder = folder;
        this.registries = registries;
    }

    private Path file(SavedDataType<?> type) {
        return folder.resolve(type.id().getNamespace()).resolve(type.id().getPath() + ".dat");
    }

    /** The loaded instance, else the one read from its file, else a new one from the type's constructor. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> {
            Path file = file(type);
            if (!Files.exists(file)) return type.constructor().get();
            // A read or decode failure escapes as an exception, unlike Minecraft, which logs the
            // error instead of throwing.
            try (InputStream in = Files.newInputStream(file)) {
                Tag data = NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap()).get("data");
                return type.codec().parse(registries.createSerializationContext(NbtOps.INSTANCE), data).getOrThrow();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes every dirty entry and marks it clean. */
    public void saveAndJoin() {
        cache.forEach((type, data) -> {
            if (!data.isDirty()) return;
            // Only the data entry is written, unlike Minecraft, which also stamps the root with a
            // DataVersion for later upgrades.
            CompoundTag root = new CompoundTag();
            root.put("data", encode(type, data));
            try {
                Files.createDirectories(file(type).getParent());
                NbtIo.writeCompressed(root, file(type));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends SavedData> Tag encode(SavedDataType<T> type, SavedData data) {
        return type.codec().encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), (T) data).getOrThrow();
    }
}
