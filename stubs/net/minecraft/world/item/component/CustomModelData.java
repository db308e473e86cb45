// Stand-in for net.minecraft.world.item.component.CustomModelData from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.item.component;

import java.util.List;

public record CustomModelData(List<Float> floats, List<Boolean> flags, List<String> strings, List<Integer> colors) {
}
