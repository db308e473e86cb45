// Stand-in for Minecraft's ListTag: a mutable list of tags.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    public static final Codec<ListTag> CODEC = new Codec<>() {
        @Override public <T> DataResult<ListTag> parse(DynamicOps<T> ops, T input) {
            return ops.convertTo(NbtOps.INSTANCE, input) instanceof ListTag tag ? DataResult.success(tag) : DataResult.error(() -> "Not a list tag: " + input);
        }
        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ListTag input) { return DataResult.success(NbtOps.INSTANCE.convertTo(ops, input)); }
    };
    private final List<Tag> list = new ArrayList<>();

    @Override public Tag get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int index, Tag tag) { return list.set(index, tag); }
    @Override public void add(int index, Tag tag) { list.add(index, tag); }
    @Override public Tag remove(int index) { return list.remove(index); }

    // Indexed getters give the default when the index is out of range or holds another kind of tag.
    private Tag at(int index) { return index >= 0 && index < list.size() ? list.get(index) : null; }
    public CompoundTag getCompoundOrEmpty(int index) { return at(index) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String getStringOr(int index, String fallback) { return at(index) instanceof StringTag s ? s.asString().orElseThrow() : fallback; }
    public int getIntOr(int index, int fallback) { return at(index) instanceof NumericTag n ? n.box().intValue() : fallback; }
    public float getFloatOr(int index, float fallback) { return at(index) instanceof NumericTag n ? n.box().floatValue() : fallback; }
    public double getDoubleOr(int index, double fallback) { return at(index) instanceof NumericTag n ? n.box().doubleValue() : fallback; }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.copy());
        return copy;
    }
}
