// Stand-in for ForgeWeave's DeferredHolder: a registry entry whose value exists once its register phase has run.
package dev.gkissel.forgeweave.forge.registry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    final ResourceKey<R> key;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(ResourceKey<R> key, Supplier<? extends T> factory) {
        this.key = key;
        this.factory = factory;
    }

    /** Creates the value during the register phase. */
    T create() {
        value = factory.get();
        return value;
    }

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Not registered yet: " + key);
        return value;
    }
}
