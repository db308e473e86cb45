// Stand-in for net.minecraft.world.level.ServerLevelAccessor from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
