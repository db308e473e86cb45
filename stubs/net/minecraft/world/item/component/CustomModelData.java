// Stand-in for Minecraft's CustomModelData: only what the mod calls, kept plain.
package net.minecraft.world.item.component;

import java.util.List;

public record CustomModelData(List<Float> floats, List<Boolean> flags, List<String> strings, List<Integer> colors) {
}
