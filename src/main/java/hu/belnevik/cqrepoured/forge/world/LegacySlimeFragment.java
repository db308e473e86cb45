/*
 * Implements a small slime that carries health taken from a LegacySlimeBoss and gives it back.
 * configure sets the parent UUID and heal amount; without a parent the tick logic is skipped. Each
 * server tick it looks up the boss and vanishes if the boss is not found or is dead. Otherwise it
 * drifts toward the boss when the boss is low and heals it on contact.
 */
package hu.belnevik.cqrepoured.forge.world;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public final class LegacySlimeFragment extends Slime {
    private UUID parent;
    private float recovery;

    public LegacySlimeFragment(EntityType<? extends Slime> type, Level level) {
        super(type, level);
        setSize(1, true);
    }

    public void configure(LegacySlimeBoss owner, float amount) {
        this.parent = owner.getUUID();
        this.recovery = amount;
        setPersistenceRequired();
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level() instanceof ServerLevel server && this.parent != null) {
            Entity found = server.getEntity(this.parent);
            // getEntity returns nothing for a boss that is not loaded in this level, so the
            // fragment is discarded then too.
            if (!(found instanceof LegacySlimeBoss boss) || !boss.isAlive()) {
                discard();
                return;
            }
            // Below 10% of max health (for example 27.5 of 275), the fragment hops toward the boss
            // once a second.
            if (boss.getHealth() < boss.getMaxHealth() / 10.0F && this.tickCount % 20 == 0) {
                Vec3 direction = boss.position().subtract(position()).normalize().scale(0.35D);
                this.setDeltaMovement(direction.x, 0.3D, direction.z);
                this.needsSync = true;
            }
            // The 20-tick grace period stops a fragment from being reabsorbed in its first second.
            if (this.tickCount > 20 && distanceToSqr(boss) < 1.0D) {
                boss.heal(this.recovery);
                discard();
            }
        }
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        if (reason == Entity.RemovalReason.KILLED) {
            // Forcing size 1 keeps the Slime death split from producing smaller slimes.
            setSize(1, false);
        }
        super.remove(reason);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        if (this.parent != null) {
            out.putString("legacy_parent", this.parent.toString());
        }
        out.putFloat("legacy_recovery", this.recovery);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        // A missing parent reads as null, which leaves the fragment an ordinary slime.
        this.parent = in.getString("legacy_parent").map(UUID::fromString).orElse(null);
        this.recovery = in.getFloatOr("legacy_recovery", 0.0F);
    }
}
