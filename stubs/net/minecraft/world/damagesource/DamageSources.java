// Stand-in for Minecraft's DamageSources: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Each call builds a type holding only a message id, without the registered type's exhaustion,
     * scaling or effects.
     */
    private static DamageSource source(String type, Entity direct, Entity causing) {
        return new DamageSource(Holder.direct(new DamageType(type)), direct, causing);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source("mob", mob, mob);
    }

    public DamageSource lava() {
        return source("lava", null, null);
    }

    public DamageSource onFire() {
        return source("onFire", null, null);
    }

    public DamageSource mobProjectile(Entity projectile, LivingEntity owner) {
        return source("mob_projectile", projectile, owner);
    }

    public DamageSource playerAttack(Player player) {
        return source("player", player, player);
    }

    public DamageSource indirectMagic(Entity cause, Entity indirect) {
        return source("indirectMagic", cause, indirect);
    }
}
