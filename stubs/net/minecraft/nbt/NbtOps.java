// Stand-in for Minecraft's NbtOps: the DynamicOps whose values are NBT tags.
package net.minecraft.nbt;

import net.minecraft.resources.RegistryOps;
import com.mojang.serialization.DynamicOps;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() { }

    @Override
    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        // NBT is the only data format of the stand-in game.
        if (outOps instanceof NbtOps || outOps instanceof RegistryOps<U> ops && ops.delegate() instanceof NbtOps) return (U) input;
        throw new UnsupportedOperationException();
    }
}
