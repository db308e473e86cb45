// Stand-in for net.minecraft.client.renderer.entity.SlimeRenderer from Minecraft: only what the mod calls, kept plain.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.cubemob.Slime;

public class SlimeRenderer extends net.minecraft.client.renderer.entity.EntityRenderer<Slime> {
}
