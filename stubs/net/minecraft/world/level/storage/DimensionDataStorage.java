// Stand-in for net.minecraft.world.level.storage.DimensionDataStorage from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.storage;

public class DimensionDataStorage {
}
