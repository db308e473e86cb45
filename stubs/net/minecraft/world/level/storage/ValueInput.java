// Stand-in for net.minecraft.world.level.storage.ValueInput from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.storage;

public interface ValueInput {
}
