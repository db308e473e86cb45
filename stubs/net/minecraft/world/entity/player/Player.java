// Stand-in for net.minecraft.world.entity.player.Player from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends net.minecraft.world.entity.LivingEntity {
}
