// Stand-in for Minecraft's HolderLookup: lists registered entries; Provider gives registry-aware serialization.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import com.mojang.serialization.DynamicOps;

import java.util.stream.Stream;

public interface HolderLookup<T> {
    Stream<Holder.Reference<T>> listElements();

    interface Provider {
        <T> DynamicOps<T> createSerializationContext(DynamicOps<T> ops);

        <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);
    }
}
