// Stand-in for net.minecraft.nbt.NbtOps from Minecraft: only what the mod calls, kept plain.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

public class NbtOps implements com.mojang.serialization.DynamicOps<net.minecraft.nbt.Tag> {
}
