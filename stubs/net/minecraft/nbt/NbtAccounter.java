// Stand-in for Minecraft's NbtAccounter: caps the bytes and nesting of NBT being read.
package net.minecraft.nbt;

import java.io.IOException;

/**
 * Overruns of size or depth throw a checked IOException here, while Minecraft's accounter throws
 * the unchecked NbtAccounterException.
 */
public class NbtAccounter {
    private final long quota;
    private long used;
    private int depth;

    private NbtAccounter(long quota) { this.quota = quota; }

    public static NbtAccounter create(long quota) { return new NbtAccounter(quota); }
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(Long.MAX_VALUE); }

    public void accountBytes(long bytes) throws IOException {
        used += bytes;
        if (used > quota) throw new IOException("NBT data exceeds the accounted limit of " + quota + " bytes");
    }

    public void pushDepth() throws IOException {
        if (++depth > 512) throw new IOException("NBT data nested deeper than 512");
    }

    public void popDepth() { depth--; }
}
