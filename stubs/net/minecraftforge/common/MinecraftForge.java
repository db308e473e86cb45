// Stand-in for Forge's MinecraftForge: the game's event bus, which the mod's subscribers listen on.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public final class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {}
}
