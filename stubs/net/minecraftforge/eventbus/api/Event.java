// Stand-in for net.minecraftforge.eventbus.api.Event from Forge: only what the mod calls, kept plain.
package net.minecraftforge.eventbus.api;

public class Event {
}
