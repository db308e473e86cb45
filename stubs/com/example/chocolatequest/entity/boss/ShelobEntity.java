// Stand-in for the base mod's shelob enemy: a plain base-mod mob.
package com.example.chocolatequest.entity.boss;

import com.example.chocolatequest.entity.bases.AbstractEntityCQR;
import com.geckolib.animatable.manager.AnimatableManager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ShelobEntity extends AbstractEntityCQR {
    public ShelobEntity(EntityType<? extends AbstractEntityCQR> type, Level level) { super(type, level); }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) { throw new UnsupportedOperationException(); }
}
