// Stand-in for dev.gkissel.forgeweave.forge.registry.DeferredBlock from ForgeWeave: only what the mod calls, kept plain.
package dev.gkissel.forgeweave.forge.registry;

import net.minecraft.world.level.block.Block;

public class DeferredBlock<T extends net.minecraft.world.level.block.Block> extends dev.gkissel.forgeweave.forge.registry.DeferredHolder<net.minecraft.world.level.block.Block, T> {
}
