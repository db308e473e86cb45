// Stand-in for ForgeWeave's DeferredRegister: entries for one registry under one namespace, created when the host fires its register phase.
package dev.gkissel.forgeweave.forge.registry;

import dev.gkissel.forgeweave.forge.PortBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public class DeferredRegister<T> {
    public final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    protected final List<DeferredHolder<T, ? extends T>> entries = new ArrayList<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(key(name), factory);
        entries.add(holder);
        return holder;
    }

    public ResourceKey<T> key(String name) {
        return ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(namespace, name));
    }

    public void register(PortBus bus) {
        bus.registers.add(this);
    }

    public Collection<DeferredHolder<T, ? extends T>> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /** The register phase: creates every entry, in declaration order, into the target registry. */
    public void registerAll(Registry<T> registry) {
        for (DeferredHolder<T, ? extends T> holder : entries) registry.register(holder.key.identifier(), holder.create());
    }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        @Override
        public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> factory) {
            DeferredBlock<B> block = new DeferredBlock<>(key(name), factory);
            entries.add(block);
            return block;
        }
    }
}
