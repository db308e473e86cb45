// Stand-in for Forge's IEventBus: the mod's event bus, as the host hands it to the mod.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
