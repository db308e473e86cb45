// Stand-in for net.minecraft.network.syncher.EntityDataSerializer from Minecraft: names a synced value's type.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
