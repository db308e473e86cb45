// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
}
