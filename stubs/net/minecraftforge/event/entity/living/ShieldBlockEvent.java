// Stand-in for Forge's ShieldBlockEvent: a living entity blocks damage with a shield item.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ShieldBlockEvent extends LivingEvent {
    private final DamageSource damageSource;
    private final ItemStack blockedWith;
    private boolean shieldTakesDamage = true;

    public ShieldBlockEvent(LivingEntity blocker, DamageSource damageSource, ItemStack blockedWith) {
        super(blocker);
        this.damageSource = damageSource;
        this.blockedWith = blockedWith;
    }

    public DamageSource getDamageSource() {
        return damageSource;
    }

    public ItemStack getBlockedWith() {
        return blockedWith;
    }

    public boolean getShieldTakesDamage() {
        return shieldTakesDamage;
    }

    public void setShieldTakesDamage(boolean shieldTakesDamage) {
        this.shieldTakesDamage = shieldTakesDamage;
    }
}
