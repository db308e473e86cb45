// Stand-in for net.minecraft.world.entity.monster.cubemob.Slime from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.world.entity.Mob;

public class Slime extends net.minecraft.world.entity.Mob {
}
