// Stand-in for net.minecraft.network.syncher.EntityDataAccessor from Minecraft: only what the mod calls, kept plain.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
