// Stand-in for the base mod's CQNPCEntity: its humanoid NPC.
package com.example.chocolatequest.entity.mob;

import com.example.chocolatequest.entity.bases.AbstractEntityCQR;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class CQNPCEntity extends AbstractEntityCQR {
    public CQNPCEntity(EntityType<? extends AbstractEntityCQR> type, Level level) {
        super(type, level);
    }

    /** The biped's one controller: its walk while moving, its idle otherwise. */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>("biped", 4, state -> state.setAndContinue(
                RawAnimation.begin().thenLoop(state.isMoving() ? "animation.biped.walk" : "animation.biped.idle"))));
    }
}
