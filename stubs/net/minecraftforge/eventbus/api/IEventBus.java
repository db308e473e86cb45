// Stand-in for net.minecraftforge.eventbus.api.IEventBus from Forge: only what the mod calls, kept plain.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
