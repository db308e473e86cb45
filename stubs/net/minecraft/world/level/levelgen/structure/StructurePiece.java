// Stand-in for net.minecraft.world.level.levelgen.structure.StructurePiece from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.levelgen.structure;

public class StructurePiece {
}
