// Stand-in for Minecraft's FriendlyByteBuf: an in-memory buffer read back in the order it was written.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private int readerIndex;

    private interface Read<T> { T from(DataInputStream in) throws IOException; }
    private interface Write { void to(DataOutputStream out) throws IOException; }

    private FriendlyByteBuf write(Write write) {
        try { write.to(out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    private <T> T read(Read<T> read) {
        byte[] data = bytes.toByteArray();
        ByteArrayInputStream stream = new ByteArrayInputStream(data, readerIndex, data.length - readerIndex);
        try {
            return read.from(new DataInputStream(stream));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            readerIndex = data.length - stream.available();
        }
    }

    public FriendlyByteBuf writeInt(int value) { return write(o -> o.writeInt(value)); }
    public int readInt() { return read(DataInputStream::readInt); }

    /** A null tag is written as absent and read back as null. */
    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        // Presence is marked here by a leading boolean, while the game's buffer writes the tag's
        // type byte and writes an end tag for null.
        return write(o -> { o.writeBoolean(tag != null); if (tag != null) NbtIo.write(tag, o); });
    }

    public CompoundTag readNbt() {
        return read(in -> in.readBoolean() ? NbtIo.read(in, NbtAccounter.create(2_097_152)) : null);
    }
}
