// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and whether its output is shown.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final Vec3 position;
    private final ServerLevel level;
    private final boolean silent;

    public CommandSourceStack(MinecraftServer server, Entity entity, Vec3 position, ServerLevel level, boolean silent) {
        this.server = server; this.entity = entity; this.position = position; this.level = level; this.silent = silent;
    }

    /**
     * Each with-method here builds a new stack every time, while the game's returns the same stack
     * when the value does not change.
     */
    public CommandSourceStack withEntity(Entity entity) {
        return new CommandSourceStack(server, entity, position, level, silent);
    }

    public CommandSourceStack withPosition(Vec3 position) {
        return new CommandSourceStack(server, entity, position, level, silent);
    }

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(server, entity, position, level, silent);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(server, entity, position, level, true);
    }

    public MinecraftServer getServer() { return server; }
    public Entity getEntity() { return entity; }
    public ServerLevel getLevel() { return level; }
}
