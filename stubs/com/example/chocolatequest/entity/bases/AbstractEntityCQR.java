// Stand-in for the base mod's AbstractEntityCQR: the base of its humanoid and boss mobs.
package com.example.chocolatequest.entity.bases;

import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.phys.Vec3;

import com.example.chocolatequest.faction.EDefaultFaction;
import com.geckolib.animatable.GeoAnimatable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;

public abstract class AbstractEntityCQR extends PathfinderMob implements GeoAnimatable, RangedAttackMob {
    private boolean sitting;
    private LivingEntity leader;

    protected AbstractEntityCQR(EntityType<? extends AbstractEntityCQR> type, Level level) {
        super(type, level);
    }

    /** The monster set: health, movement, attack damage and follow range. */
    public static AttributeSupplier.Builder createCQRAttributes() {
        return Monster.createMonsterAttributes();
    }

    public double getBaseHealth() {
        throw new UnsupportedOperationException();
    }

    public EDefaultFaction getDefaultFaction() {
        throw new UnsupportedOperationException();
    }

    @Override
    /** The base mod's archers loose an arrow at a third of the target's height, aimed a little high for its fall. */
    public void performRangedAttack(LivingEntity target, float velocity) {
        Arrow arrow = new Arrow(level(), this);
        Vec3 d = target.position().add(0, target.getBbHeight() / 3F, 0).subtract(arrow.position());
        arrow.shoot(d.x, d.y + Math.sqrt(d.x * d.x + d.z * d.z) * 0.2, d.z, 1.6F, 6F);
        level().addFreshEntity(arrow);
    }

    public boolean isSitting() {
        return sitting;
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }

    public LivingEntity getLeader() {
        return leader;
    }

    public void setLeader(LivingEntity leader) {
        this.leader = leader;
    }
}
