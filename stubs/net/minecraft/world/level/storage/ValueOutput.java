// Stand-in for net.minecraft.world.level.storage.ValueOutput from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.storage;

public interface ValueOutput {
}
