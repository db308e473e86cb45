// Stand-in for dev.gkissel.forgeweave.forge.registry.DeferredHolder from ForgeWeave: only what the mod calls, kept plain.
package dev.gkissel.forgeweave.forge.registry;

public class DeferredHolder<R, T extends R> implements java.util.function.Supplier<T> {
}
