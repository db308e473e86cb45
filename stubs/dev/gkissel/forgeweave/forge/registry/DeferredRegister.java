// Stand-in for dev.gkissel.forgeweave.forge.registry.DeferredRegister from ForgeWeave: only what the mod calls, kept plain.
package dev.gkissel.forgeweave.forge.registry;

import net.minecraft.world.level.block.Block;

public class DeferredRegister<T> {
    public static class Blocks extends DeferredRegister<net.minecraft.world.level.block.Block> {
    }
}
