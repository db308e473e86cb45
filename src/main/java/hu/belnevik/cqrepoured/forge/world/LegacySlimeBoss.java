/*
 * Defines a melee boss whose server-side tick runs two attacks against its current target: a
 * ground area attack counted down in pool, and a long leap that damages whatever it touches in the
 * air. Both attacks use the hostile filter and scale from the ATTACK_DAMAGE attribute. While the
 * area attack runs, the boss cannot leap and does not navigate. Each hit that lowers its health
 * spawns a LegacySlimeFragment that carries the health lost and can later return to heal the boss.
 * pool and jumpCooldown are saved, so a reload resumes an attack or cooldown that was in progress.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.example.chocolatequest.entity.bases.AbstractEntityCQR;
import com.example.chocolatequest.faction.EDefaultFaction;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public final class LegacySlimeBoss extends AbstractEntityCQR {
    /**
     * Ticks left in the area attack: zero means idle, and the attack starts at 100.
     */
    private int pool;
    /**
     * Ticks before another leap may start, counted down by one each server tick.
     */
    private int jumpCooldown;
    /**
     * True from launch until the boss lands or its first contact hit.
     */
    private boolean leaping;

    public LegacySlimeBoss(EntityType<? extends AbstractEntityCQR> type, Level level) {
        super(type, level);
        // Keeps the boss from despawning when no player is near.
        setPersistenceRequired();
    }

    @Override
    public double getBaseHealth() {
        return 275.0D;
    }

    @Override
    public EDefaultFaction getDefaultFaction() {
        return EDefaultFaction.BEASTS;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The true argument keeps the melee goal chasing the target even when it is out of sight.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 25.0F));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Loops the walk animation while moving and the idle one otherwise, blending over 4 ticks.
        controllers.add(new AnimationController<>("legacy_slime", 4, state -> state
            .setAndContinue(RawAnimation.begin().thenLoop(state.isMoving()
                ? "animation.legacy_slime.walk" : "animation.legacy_slime.idle"))));
    }

    @Override
    public void tick() {
        super.tick();
        // All logic below runs only on the server and only while the boss lives; clients run
        // only super.tick().
        if (!(this.level() instanceof ServerLevel server) || !this.isAlive()) {
            return;
        }
        if (this.jumpCooldown > 0) {
            this.jumpCooldown--;
        }
        LivingEntity target = this.getTarget();
        if (target != null && target.isAlive()) {
            double distance = this.distanceToSqr(target);
            double width = this.getBbWidth() + target.getBbWidth();
            // Checked once per second while idle: the squared distance must be under twice the
            // squared combined widths. For example, widths 2 and 0.6 give 13.52, about 3.7 blocks.
            // A one-in-six roll must also pass, unless the target stands at or above the boss's
            // top, which always triggers.
            if (this.pool == 0 && this.tickCount % 20 == 0 && distance < width * width * 2.0D &&
                (this.random.nextInt(6) == 0 || target.getY() >= this.getY() + this.getBbHeight())) {
                this.pool = 100;
            }
            // Leaps only from far away: for width 2 the squared threshold is 64*2/2 + 4 = 68,
            // roughly 8.2 blocks.
            if (this.pool == 0 && this.jumpCooldown == 0 && this.onGround() &&
                distance > 64.0F * this.getBbWidth() / 2.0F + this.getBbWidth() * this.getBbWidth()) {
                Vec3 delta = target.position().subtract(this.position());
                // The initial velocity is a quarter of the horizontal gap. For example, a target
                // 10 blocks away on x at equal height and 1.8 tall gives (2.5, 0.3, 0).
                this.setDeltaMovement(
                    delta.x / 4.0D,
                    delta.y / 5.0D + target.getBbHeight() / 6.0F,
                    delta.z / 4.0D
                );
                this.setOnGround(false);
                // Sends the new velocity to clients.
                this.needsSync = true;
                this.leaping = true;
                this.jumpCooldown = 40;
            }
        }
        if (this.leaping) {
            if (this.onGround()) {
                this.leaping = false;
            } else {
                for (LivingEntity entity : server.getEntitiesOfClass(
                    LivingEntity.class, this.getBoundingBox().inflate(1.0D), this::hostile)) {
                    entity.hurtServer(server, this.damageSources().mobAttack(this),
                        (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
                    this.leaping = false;
                }
            }
        }
        if (this.pool > 0) {
            // Keeps the boss in place for the whole area attack.
            this.getNavigation().stop();
            this.pool--;
            // The first 30 ticks are wind-up; particles and damage run for the last 70, while pool
            // is 69 down to 0.
            if (this.pool < 70) {
                server.sendParticles(ParticleTypes.ITEM_SLIME, this.getX(), this.getY() + 0.3D,
                    this.getZ(), 3, this.getBbWidth() * 0.75D, 0.1D, this.getBbWidth() * 0.75D, 0.01D);
                for (LivingEntity nearby : server.getEntitiesOfClass(
                    LivingEntity.class, this.getBoundingBox().inflate(this.getBbWidth() * 1.35D), this::hostile)) {
                    nearby.hurtServer(server, this.damageSources().mobAttack(this),
                        (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE) * 0.6F);
                }
            }
        }
    }

    private boolean hostile(LivingEntity other) {
        // Excludes the boss itself, its fragments and anything canAttack rejects; both attacks use
        // this filter.
        return other != this && !(other instanceof LegacySlimeFragment) && this.canAttack(other);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        float before = this.getHealth();
        boolean hit = super.hurtServer(level, source, amount);
        // A fragment spawns only when the hit landed, the boss survived, the damage was not a fall
        // and health actually dropped, so fully absorbed hits spawn nothing.
        if (hit && this.isAlive() && !source.is(DamageTypeTags.IS_FALL) && before > this.getHealth()) {
            LegacySlimeFragment fragment = new LegacySlimeFragment(VillageContent.SLIME_FRAGMENT.get(), level);
            // The fragment keeps the exact health lost so it can heal that amount back later.
            fragment.configure(this, before - this.getHealth());
            fragment.setPos(this.getX(), this.getY() + this.getBbHeight(), this.getZ());
            // Thrown upward at speed 1 with a random horizontal spread.
            fragment.setDeltaMovement(
                this.random.nextGaussian() * 2.0D, 1.0D, this.random.nextGaussian() * 2.0D);
            level.addFreshEntity(fragment);
        }
        return hit;
    }

    @Override
    public void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        out.putInt("legacy_pool", this.pool);
        out.putInt("legacy_jump", this.jumpCooldown);
    }

    @Override
    public void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        // Missing keys load as zero, meaning no attack in progress and no cooldown.
        this.pool = in.getIntOr("legacy_pool", 0);
        this.jumpCooldown = in.getIntOr("legacy_jump", 0);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean player) {
        super.dropCustomDeathLoot(level, source, player);
        // Falls back to 1.0 when no scale is stored. The count is 2 + (int)(scale squared) / 2
        // with integer division, so 1.0 gives 2, 1.5 gives 3 and 2.0 gives 4.
        float scale = this.getPersistentData().getCompoundOrEmpty("legacy_village_source").getFloatOr("scale", 1.0F);
        this.spawnAtLocation(level, NativeVillageMaterial.stack(3, 2 + (int) (scale * scale) / 2));
    }
}
