// Stand-in for net.minecraftforge.event.entity.living.LivingEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends net.minecraftforge.event.entity.EntityEvent {
}
