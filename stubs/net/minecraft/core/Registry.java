// Stand-in for Minecraft's Registry: entries registered by id, in registration order.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> extends HolderLookup<T> {
    ResourceKey<? extends Registry<T>> key();

    Holder.Reference<T> register(Identifier id, T value);

    /** Null when nothing is registered under the id. */
    T getValue(Identifier id);

    boolean containsKey(Identifier id);

    /** Null when the value is not registered. */
    Identifier getKey(T value);

    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    int size();
}
