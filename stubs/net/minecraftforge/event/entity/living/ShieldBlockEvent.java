// Stand-in for net.minecraftforge.event.entity.living.ShieldBlockEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event.entity.living;

public class ShieldBlockEvent extends net.minecraftforge.event.entity.living.LivingEvent {
}
