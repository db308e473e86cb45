// Stand-in for Minecraft's Commands: only what the mod calls, kept plain.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;

public class Commands {
    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        throw new UnsupportedOperationException();
    }
}
