// Stand-in for Minecraft's ChunkPos: a chunk's x and z.
package net.minecraft.world.level;

public class ChunkPos {
    private final int x, z;

    public ChunkPos(int x, int z) { this.x = x; this.z = z; }

    public int x() { return x; }
    public int z() { return z; }
    public int getMinBlockX() { return x << 4; }
    public int getMinBlockZ() { return z << 4; }

    /** x in the low 32 bits, z in the high 32 bits. */
    public long pack() { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && x == c.x && z == c.z; }
    @Override public int hashCode() { return Long.hashCode(pack()); }
    @Override public String toString() { return "[" + x + ", " + z + "]"; }
}
