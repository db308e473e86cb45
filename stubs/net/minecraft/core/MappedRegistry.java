// Stand-in for Minecraft's MappedRegistry: a plain in-memory registry.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public Holder.Reference<T> register(Identifier id, T value) {
        // Registration is never frozen here, unlike in the game, whose registries refuse new
        // entries once frozen.
        if (byId.containsKey(id) || byValue.containsKey(value)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key);
        Holder.Reference<T> reference = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, reference);
        byValue.put(value, reference);
        return reference;
    }

    @Override public T getValue(Identifier id) { Holder.Reference<T> reference = byId.get(id); return reference == null ? null : reference.value(); }
    @Override public boolean containsKey(Identifier id) { return byId.containsKey(id); }
    @Override public Identifier getKey(T value) { Holder.Reference<T> reference = byValue.get(value); return reference == null ? null : reference.key().identifier(); }
    @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.identifier())).filter(r -> r.key().equals(key)); }
    @Override public Stream<Holder.Reference<T>> listElements() { return byId.values().stream(); }
    @Override public int size() { return byId.size(); }
}
