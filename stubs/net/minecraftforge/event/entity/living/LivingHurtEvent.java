// Stand-in for net.minecraftforge.event.entity.living.LivingHurtEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event.entity.living;

public class LivingHurtEvent extends net.minecraftforge.event.entity.living.LivingEvent {
}
