// Stand-in for net.minecraft.world.level.saveddata.SavedDataType from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.saveddata;

public class SavedDataType<T extends SavedData> {
}
