// Stand-in for net.minecraft.tags.DamageTypeTags from Minecraft: only what the mod calls, kept plain.
package net.minecraft.tags;

public class DamageTypeTags {
}
