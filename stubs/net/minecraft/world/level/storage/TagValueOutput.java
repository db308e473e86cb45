// Stand-in for net.minecraft.world.level.storage.TagValueOutput from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.storage;

public class TagValueOutput implements net.minecraft.world.level.storage.ValueOutput {
}
