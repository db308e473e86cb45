// Stand-in for net.minecraftforge.event.entity.EntityEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event.entity;

import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends net.minecraftforge.eventbus.api.Event {
}
