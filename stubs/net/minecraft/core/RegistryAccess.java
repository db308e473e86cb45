// Stand-in for Minecraft's RegistryAccess: the registries a server or client sees.
package net.minecraft.core;

import net.minecraft.resources.RegistryOps;
import com.mojang.serialization.DynamicOps;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * Finds registries by key among the given ones, then the built-in root; Minecraft's RegistryAccess
 * is an interface, not this class.
 */
public class RegistryAccess implements HolderLookup.Provider {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    /** The given (data-driven) registries, then the built-in ones. */
    public RegistryAccess(Registry<?>... registries) {
        for (Registry<?> registry : registries) this.registries.put(registry.key(), registry);
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = registries.containsKey(key) ? registries.get(key) : BuiltInRegistries.REGISTRY.getValue(key.identifier());
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<T>) registry;
    }

    @Override public <T> DynamicOps<T> createSerializationContext(DynamicOps<T> ops) { return new RegistryOps<>(ops, this); }
}
