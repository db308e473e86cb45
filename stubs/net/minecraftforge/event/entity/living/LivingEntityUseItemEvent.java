// Stand-in for net.minecraftforge.event.entity.living.LivingEntityUseItemEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event.entity.living;

public class LivingEntityUseItemEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public static class Stop extends LivingEntityUseItemEvent {
    }
}
