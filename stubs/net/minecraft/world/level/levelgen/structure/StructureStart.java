// Stand-in for net.minecraft.world.level.levelgen.structure.StructureStart from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
}
