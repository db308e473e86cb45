// Stand-in for Minecraft's SoundType: a block's sound set, kept as a bare token since sound is not rebuilt.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType();

    private SoundType() {}
}
