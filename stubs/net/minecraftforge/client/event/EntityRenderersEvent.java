// Stand-in for net.minecraftforge.client.event.EntityRenderersEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
    }
}
