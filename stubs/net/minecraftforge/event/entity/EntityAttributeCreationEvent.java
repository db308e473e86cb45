// Stand-in for net.minecraftforge.event.entity.EntityAttributeCreationEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event.entity;

import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends net.minecraftforge.eventbus.api.Event {
}
