/*
 * Runs a staff-wielding village NPC's spellcasting, with all state kept as integer and string
 * counters in the NPC's persistent data so it survives saves. start picks a spell and arms a cast
 * countdown; tick, called once per server tick, counts down the cooldown, drives the orbiting
 * shield while its counter is positive, and advances any cast in progress. A cast fires its main
 * effect on the tick its counter goes from 1 to 0 and then sets the cooldown that start checks.
 */
package hu.belnevik.cqrepoured.forge.world;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class VillageNpcMagic {
    /**
     * Both conditions must hold: the NPC must have the authored staff flag and actually be holding
     * the cqrepoured:staff item in its main hand.
     */
    public static boolean hasStaff(LegacyVillageNpc npc) {
        return npc.hasAuthoredMagicStaff()
                && npc.getMainHandItem().is(BuiltInRegistries.ITEM.getValue(Identifier.parse("cqrepoured:staff")));
    }

    /**
     * Collects the "Damage" value of each compound tag in the authored list; other tag types are
     * skipped, a missing key yields 0, and duplicates collapse in the set.
     */
    public static Set<Integer> spells(LegacyVillageNpc npc) {
        var result = new HashSet<Integer>();
        for (var tag : npc.authoredSpells()) {
            if (tag instanceof CompoundTag compound) {
                result.add(compound.getIntOr("Damage", 0));
            }
        }
        return result;
    }

    public static void start(LegacyVillageNpc npc, LivingEntity target) {
        var data = npc.getPersistentData();
        // A cast already running or a cooldown still ticking blocks a new cast, so only one spell
        // is ever in flight.
        if (!hasStaff(npc)
                || data.getIntOr("village_spell_cast", 0) > 0
                || data.getIntOr("village_spell_cooldown", 0) > 0) {
            return;
        }
        var available = spells(npc);
        // Priority order: 8 only while no shield is active, then 5 only within 5 blocks (squared
        // distance 25), then 7 at any range; if none apply, nothing is cast.
        int spell = available.contains(8) && data.getIntOr("village_spell_shield", 0) <= 0 ? 8
                : available.contains(5) && npc.distanceToSqr(target) <= 25 ? 5
                : available.contains(7) ? 7 : -1;
        if (spell < 0) {
            return;
        }
        data.putInt("village_spell_id", spell);
        // Cast lengths in ticks: 10 for spell 8, 45 for spell 5, 25 for spell 7.
        data.putInt("village_spell_cast", spell == 8 ? 10 : spell == 5 ? 45 : 25);
        // The target is kept as a UUID string and looked up again each tick, so an unloaded or
        // missing target simply ends the cast.
        data.putString("village_spell_target", target.getUUID().toString());
    }

    public static void tick(LegacyVillageNpc npc) {
        if (!(npc.level() instanceof ServerLevel level)) {
            return;
        }
        var data = npc.getPersistentData();
        int cooldown = data.getIntOr("village_spell_cooldown", 0);
        if (cooldown > 0) {
            data.putInt("village_spell_cooldown", cooldown - 1);
        }
        int shield = data.getIntOr("village_spell_shield", 0);
        if (shield > 0) {
            // The orb angle advances 1/20 radian per tick; for example a fresh shield of 600 gives
            // age 0 and an orb 2 blocks east, while 580 gives age 20 and angle 1 radian.
            int age = 600 - shield;
            double angle = age / 20.0D;
            double x = npc.getX() + Math.cos(angle) * 2.0D;
            double z = npc.getZ() + Math.sin(angle) * 2.0D;
            var orb = new Vec3(x, npc.getY() + 0.8D, z);
            level.sendParticles(ParticleTypes.ENCHANT, x, orb.y, z, 3, 0.1D, 0.1D, 0.1D, 0.01D);
            // The hit box spans 1 block wide and 1.6 high around the orb, excluding the NPC and
            // anything it cannot attack or see.
            for (var e : level.getEntitiesOfClass(LivingEntity.class, new AABB(orb.add(-0.5D, -0.8D, -0.5D),
                    orb.add(0.5D, 0.8D, 0.5D)), e -> e != npc && npc.canAttack(e) && npc.hasLineOfSight(e))) {
                if (e.hurtServer(level, level.damageSources().indirectMagic(npc, npc), 0.66F)) {
                    // Each damaging hit drains 30 extra ticks, so a busy shield burns out faster
                    // than its nominal length.
                    shield -= 30;
                }
            }
            // The decrement and clamp happen after hits, so the counter never goes negative.
            data.putInt("village_spell_shield", Math.max(0, shield - 1));
        }
        int cast = data.getIntOr("village_spell_cast", 0);
        // Without the staff the cast counter is left untouched, so casting resumes if the staff is
        // held again.
        if (cast <= 0 || !hasStaff(npc)) {
            return;
        }
        data.putInt("village_spell_cast", cast - 1);
        var target = data.getStringOr("village_spell_target", "");
        LivingEntity living = null;
        try {
            if (level.getEntity(UUID.fromString(target)) instanceof LivingEntity candidate) {
                living = candidate;
            }
        } catch (IllegalArgumentException ignored) { }
        if (living == null || !living.isAlive() || !npc.canAttack(living)) {
            data.putInt("village_spell_cast", 0);
            return;
        }
        npc.getLookControl().setLookAt(living, 30, 30);
        int spell = data.getIntOr("village_spell_id", -1);
        // Power is 4 plus the upgrade level read from the held item; at level 0 spell 5 deals 0.8
        // per tick and spell 7 deals 2.
        float power = 4F + VillageUpgrades.level(npc.getMainHandItem(), 12);
        // Spell 5 channels: it hits every tick of the cast while the target stays within 5 blocks
        // and in sight.
        if (spell == 5 && npc.distanceToSqr(living) <= 25 && npc.hasLineOfSight(living)) {
            level.sendParticles(ParticleTypes.WITCH, living.getX(), living.getY() + 0.7D, living.getZ(),
                    4, 0.3D, 0.4D, 0.3D, 0.01D);
            living.hurtServer(level, level.damageSources().indirectMagic(npc, npc), power * 0.2F);
        }
        // The stored counter was already lowered, so cast == 1 means this tick finished the
        // countdown.
        if (cast != 1) {
            return;
        }
        if (spell == 8) {
            // Shield length grows by 200 ticks per upgrade level, starting from 600.
            data.putInt("village_spell_shield", 600 + 200 * VillageUpgrades.level(npc.getMainHandItem(), 13));
        }
        if (spell == 7 && npc.distanceToSqr(living) <= 256 && npc.hasLineOfSight(living)) {
            var from = npc.getEyePosition();
            var delta = living.getEyePosition().subtract(from);
            // Seventeen particles from eye to eye, at steps of one sixteenth, draw the beam.
            for (int i = 0; i <= 16; i++) {
                var p = from.add(delta.scale(i / 16.0D));
                level.sendParticles(ParticleTypes.WITCH, p.x, p.y, p.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
            float before = living.getHealth();
            if (living.hurtServer(level, level.damageSources().indirectMagic(npc, npc), power * 0.5F)) {
                // The NPC heals by the health actually removed, clamped at zero, not by the
                // nominal damage.
                npc.heal(Math.max(0F, before - living.getHealth()));
            }
        }
        // The cooldown is set whenever a cast completes, even if spell 7 found the target out of
        // range or out of sight.
        data.putInt("village_spell_cooldown", spell == 8 ? 300 : spell == 5 ? 100 : 55);
    }

    private VillageNpcMagic() { }
}
