// Stand-in for com.example.chocolatequest.entity.bases.AbstractEntityCQR from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.entity.bases;

import com.geckolib.animatable.GeoAnimatable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public abstract class AbstractEntityCQR extends net.minecraft.world.entity.PathfinderMob implements com.geckolib.animatable.GeoAnimatable, net.minecraft.world.entity.monster.RangedAttackMob {
}
