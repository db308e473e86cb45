// Stand-in for net.minecraft.world.damagesource.DamageSources from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.damagesource;

public class DamageSources {
}
