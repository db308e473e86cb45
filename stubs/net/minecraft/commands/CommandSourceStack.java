// Stand-in for Minecraft's CommandSourceStack: only what the mod calls, kept plain.
package net.minecraft.commands;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    public CommandSourceStack withEntity(Entity entity) {
        throw new UnsupportedOperationException();
    }

    public CommandSourceStack withPosition(Vec3 position) {
        throw new UnsupportedOperationException();
    }

    public CommandSourceStack withLevel(ServerLevel level) {
        throw new UnsupportedOperationException();
    }

    public CommandSourceStack withSuppressedOutput() {
        throw new UnsupportedOperationException();
    }
}
