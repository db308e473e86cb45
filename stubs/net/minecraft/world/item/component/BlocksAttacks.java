// Stand-in for Minecraft's BlocksAttacks: how an item in use blocks hits and how much it wears.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.Optional;

public record BlocksAttacks(float blockDelaySeconds, float disableCooldownScale, List<DamageReduction> damageReductions, ItemDamageFunction itemDamage, Optional<?> bypassedBy, Optional<?> blockSound, Optional<?> disableSound) {
    /** The damage the reductions take from a hit whose attacker is angle radians off the view; untyped reductions cover every type. */
    public float resolveBlockedDamage(float damage, double angle) {
        float blocked = 0.0F;
        for (DamageReduction reduction : damageReductions)
            if (angle <= Math.toRadians(reduction.horizontalBlockingAngle())) blocked += Math.clamp(reduction.base() + reduction.factor() * damage, 0.0F, damage);
        return Math.min(blocked, damage);
    }

    public record DamageReduction(float horizontalBlockingAngle, Optional<?> type, float base, float factor) {
    }

    /** Blocked damage under the threshold wears nothing, otherwise floor(base + factor * damage). */
    public record ItemDamageFunction(float threshold, float base, float factor) {
        public int apply(float damage) { return damage < threshold ? 0 : (int) Math.floor(base + factor * damage); }
    }
}
