// Stand-in for net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.levelgen.structure.pieces;

public class PiecesContainer {
}
