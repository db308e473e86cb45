// Stand-in for Minecraft's BlockTags: the block tags the mod checks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> BEDS = TagKey.create(Registries.BLOCK, Identifier.parse("beds"));
    public static final TagKey<Block> FENCES = TagKey.create(Registries.BLOCK, Identifier.parse("fences"));
}
