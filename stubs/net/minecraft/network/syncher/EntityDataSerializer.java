// Stand-in for net.minecraft.network.syncher.EntityDataSerializer from Minecraft: only what the mod calls, kept plain.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
