// Stand-in for net.minecraftforge.event.entity.EntityJoinLevelEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent extends net.minecraftforge.event.entity.EntityEvent {
}
