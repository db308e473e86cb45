// Stand-in for Minecraft's NbtIo: the binary NBT format (type ids 0-12, named root), raw or gzip-compressed.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
    public static CompoundTag readCompressed(InputStream input, NbtAccounter accounter) throws IOException {
        return read(new DataInputStream(new BufferedInputStream(new GZIPInputStream(input))), accounter);
    }

    public static void writeCompressed(CompoundTag tag, OutputStream output) throws IOException {
        DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(output)));
        write(tag, data);
        data.flush();
        data.close();
    }

    public static void writeCompressed(CompoundTag tag, Path path) throws IOException {
        // The file opens with the default options here, while Minecraft also passes SYNC, so its
        // write reaches storage before the call returns.
        try (OutputStream output = Files.newOutputStream(path)) { writeCompressed(tag, output); }
    }

    public static CompoundTag read(DataInput input, NbtAccounter accounter) throws IOException {
        if (input.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        input.readUTF();
        return (CompoundTag) readPayload(input, 10, accounter);
    }

    public static void write(CompoundTag tag, DataOutput output) throws IOException {
        output.writeByte(10);
        output.writeUTF("");
        writePayload(tag, output);
    }

    /**
     * Only payload and length bytes are charged here, while Minecraft also charges a fixed object
     * overhead for each tag it reads, so the same data uses more of a quota there.
     */
    private static Tag readPayload(DataInput in, int type, NbtAccounter accounter) throws IOException {
        switch (type) {
            case 1: accounter.accountBytes(1); return new ByteTag(in.readByte());
            case 2: accounter.accountBytes(2); return new ShortTag(in.readShort());
            case 3: accounter.accountBytes(4); return new IntTag(in.readInt());
            case 4: accounter.accountBytes(8); return new LongTag(in.readLong());
            case 5: accounter.accountBytes(4); return new FloatTag(in.readFloat());
            case 6: accounter.accountBytes(8); return new DoubleTag(in.readDouble());
            case 7: {
                byte[] value = new byte[length(in, 1, accounter)];
                in.readFully(value);
                return new ByteArrayTag(value);
            }
            case 8: {
                String value = in.readUTF();
                accounter.accountBytes(2L + value.length() * 2L);
                return StringTag.valueOf(value);
            }
            case 9: {
                int elementType = in.readByte();
                int size = length(in, 4, accounter);
                if (size > 0 && (elementType < 1 || elementType > 12)) throw new IOException("Invalid list element type " + elementType);
                accounter.pushDepth();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(readPayload(in, elementType, accounter));
                accounter.popDepth();
                return list;
            }
            case 10: {
                accounter.pushDepth();
                CompoundTag compound = new CompoundTag();
                for (int entryType; (entryType = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    accounter.accountBytes(2L + key.length() * 2L);
                    compound.put(key, readPayload(in, entryType, accounter));
                }
                accounter.popDepth();
                return compound;
            }
            case 11: {
                int[] value = new int[length(in, 4, accounter)];
                for (int i = 0; i < value.length; i++) value[i] = in.readInt();
                return new IntArrayTag(value);
            }
            case 12: {
                long[] value = new long[length(in, 8, accounter)];
                for (int i = 0; i < value.length; i++) value[i] = in.readLong();
                return new LongArrayTag(value);
            }
            default: throw new IOException("Invalid NBT tag type " + type);
        }
    }

    // Reads an element count and accounts for the elements before anything is allocated.
    private static int length(DataInput in, int elementBytes, NbtAccounter accounter) throws IOException {
        int size = in.readInt();
        if (size < 0) throw new IOException("Negative NBT length " + size);
        accounter.accountBytes(4L + (long) size * elementBytes);
        return size;
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        switch (tag) {
            case ByteTag t -> out.writeByte(t.value());
            case ShortTag t -> out.writeShort(t.value());
            case IntTag t -> out.writeInt(t.value());
            case LongTag t -> out.writeLong(t.value());
            case FloatTag t -> out.writeFloat(t.value());
            case DoubleTag t -> out.writeDouble(t.value());
            case ByteArrayTag t -> { out.writeInt(t.value().length); out.write(t.value()); }
            case StringTag t -> out.writeUTF(t.asString().orElseThrow());
            case ListTag t -> {
                int elementType = t.isEmpty() ? 0 : id(t.getFirst());
                // A list that mixes tag types fails here, while Minecraft writes such a list by
                // wrapping each element in a compound under an empty key.
                for (Tag element : t) if (id(element) != elementType) throw new IOException("Mixed tag types in a list");
                out.writeByte(elementType);
                out.writeInt(t.size());
                for (Tag element : t) writePayload(element, out);
            }
            case CompoundTag t -> {
                for (Map.Entry<String, Tag> entry : t.entrySet()) {
                    out.writeByte(id(entry.getValue()));
                    out.writeUTF(entry.getKey());
                    writePayload(entry.getValue(), out);
                }
                out.writeByte(0);
            }
            case IntArrayTag t -> { out.writeInt(t.value().length); for (int v : t.value()) out.writeInt(v); }
            case LongArrayTag t -> { out.writeInt(t.value().length); for (long v : t.value()) out.writeLong(v); }
            default -> throw new IOException("Unknown tag " + tag.getClass());
        }
    }

    private static int id(Tag tag) {
        return switch (tag) {
            case ByteTag t -> 1; case ShortTag t -> 2; case IntTag t -> 3; case LongTag t -> 4;
            case FloatTag t -> 5; case DoubleTag t -> 6; case ByteArrayTag t -> 7; case StringTag t -> 8;
            case ListTag t -> 9; case CompoundTag t -> 10; case IntArrayTag t -> 11; case LongArrayTag t -> 12;
            default -> throw new IllegalArgumentException("Unknown tag " + tag.getClass());
        };
    }
}
