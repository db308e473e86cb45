// Stand-in for net.minecraftforge.event.TickEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public static class PlayerTickEvent extends TickEvent {
        public static class Post extends PlayerTickEvent {
        }
    }
    public static class ServerTickEvent extends TickEvent {
        public static class Post extends ServerTickEvent {
        }
    }
}
