// Stand-in for Minecraft's NbtUtils: NBT comparison.
package net.minecraft.nbt;

public class NbtUtils {
    /** Compounds match when every expected key matches; partial lists when every expected element matches some actual one. */
    public static boolean compareNbt(Tag expected, Tag actual, boolean partial) {
        if (expected == actual || expected == null) return true;
        if (actual == null || expected.getClass() != actual.getClass()) return false;
        if (expected instanceof CompoundTag want) {
            CompoundTag have = (CompoundTag) actual;
            return want.entrySet().stream().allMatch(e -> compareNbt(e.getValue(), have.get(e.getKey()), partial));
        }
        if (expected instanceof ListTag want && partial) {
            return want.stream().allMatch(w -> ((ListTag) actual).stream().anyMatch(h -> compareNbt(w, h, true)));
        }
        return expected.equals(actual);
    }
}
