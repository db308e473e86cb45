// Stand-in for Minecraft's DataComponentType: one kind of item stack data, with the codec that persists it (none for defaults only).
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class DataComponentType<T> {
    private static final Map<Identifier, DataComponentType<?>> BY_ID = new HashMap<>();
    private final Identifier id;
    private final Codec<T> codec;

    public DataComponentType(Identifier id, Codec<T> codec) { this.id = id; this.codec = codec; BY_ID.put(id, this); }

    public static DataComponentType<?> byId(Identifier id) { return BY_ID.get(id); }

    public Identifier id() { return id; }
    public Codec<T> codec() { return codec; }
    @Override public String toString() { return id.toString(); }
}
