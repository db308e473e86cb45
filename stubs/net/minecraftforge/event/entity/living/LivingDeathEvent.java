// Stand-in for net.minecraftforge.event.entity.living.LivingDeathEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event.entity.living;

public class LivingDeathEvent extends net.minecraftforge.event.entity.living.LivingEvent {
}
