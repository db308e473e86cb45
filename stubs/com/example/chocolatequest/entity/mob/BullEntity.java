// Stand-in for the base mod's bull enemy: a plain base-mod mob.
package com.example.chocolatequest.entity.mob;

import com.example.chocolatequest.entity.bases.AbstractEntityCQR;
import com.geckolib.animatable.manager.AnimatableManager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class BullEntity extends AbstractEntityCQR {
    public BullEntity(EntityType<? extends AbstractEntityCQR> type, Level level) { super(type, level); }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) { throw new UnsupportedOperationException(); }
}
