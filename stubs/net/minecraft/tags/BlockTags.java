// Stand-in for net.minecraft.tags.BlockTags from Minecraft: only what the mod calls, kept plain.
package net.minecraft.tags;

public class BlockTags {
}
