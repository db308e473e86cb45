// Stand-in for Minecraft's ItemEntity: a dropped stack that ages, burns and despawns.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private boolean unlimitedLifetime;
    private int age;
    private float health = 5;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item.copy();
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public void setUnlimitedLifetime() {
        unlimitedLifetime = true;
    }

    /** Lava sets it alight for 15 s and burns it for 4 a tick, fire for 1 each second; it despawns at 6000 ticks of age. */
    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel server)) return;
        if (isInLava()) {
            setRemainingFireTicks(300);
            hurtServer(server, server.damageSources().lava(), 4);
        }
        if (getRemainingFireTicks() > 0) {
            if (getRemainingFireTicks() % 20 == 0) hurtServer(server, server.damageSources().onFire(), 1);
            setRemainingFireTicks(getRemainingFireTicks() - 1);
        }
        if (!unlimitedLifetime && ++age >= 6000) discard();
    }

    /** Its 5 health run out, it is gone; an invulnerable one takes nothing. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerable() || isRemoved()) return false;
        health -= amount;
        if (health <= 0) discard();
        return true;
    }
}
