// Stand-in for net.minecraft.world.level.block.SoundType from Minecraft: a block's sound set, kept as a bare token since sound is not rebuilt.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType();

    private SoundType() {}
}
