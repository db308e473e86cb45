// Stand-in for net.minecraft.world.level.saveddata.SavedData from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
}
