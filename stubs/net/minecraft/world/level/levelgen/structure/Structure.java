// Stand-in for Minecraft's Structure: only what the mod calls, kept plain.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
