// Stand-in for Minecraft's SlimeRenderer: the vanilla slime renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.cubemob.Slime;

public class SlimeRenderer extends EntityRenderer<Slime> {
    public SlimeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
