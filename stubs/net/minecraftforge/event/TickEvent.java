// Stand-in for Forge's TickEvent: fired around each player and server tick.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Only after-tick events exist here; Forge also fires one before each player and server tick.
 */
public class TickEvent extends Event {
    public static class PlayerTickEvent extends TickEvent {
        private final Player player;

        public PlayerTickEvent(Player player) {
            this.player = player;
        }

        public Player player() {
            return player;
        }

        public static class Post extends PlayerTickEvent {
            public Post(Player player) {
                super(player);
            }
        }
    }

    public static class ServerTickEvent extends TickEvent {
        private final MinecraftServer server;

        public ServerTickEvent(MinecraftServer server) {
            this.server = server;
        }

        public MinecraftServer server() {
            return server;
        }

        public static class Post extends ServerTickEvent {
            public Post(MinecraftServer server) {
                super(server);
            }
        }
    }
}
