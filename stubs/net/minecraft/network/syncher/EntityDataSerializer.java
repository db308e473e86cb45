// Stand-in for Minecraft's EntityDataSerializer: names a synced value's type.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
