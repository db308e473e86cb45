// Stand-in for net.minecraft.util.datafix.fixes.BlockStateData from Minecraft: only what the mod calls, kept plain.
package net.minecraft.util.datafix.fixes;

public class BlockStateData {
}
