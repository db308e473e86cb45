// Stand-in for net.minecraft.world.entity.monster.RangedAttackMob from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.monster;

public interface RangedAttackMob {
}
