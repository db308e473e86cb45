// Stand-in for net.minecraft.world.entity.monster.Monster from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.PathfinderMob;

public class Monster extends net.minecraft.world.entity.PathfinderMob {
}
