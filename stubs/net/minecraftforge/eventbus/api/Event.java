// Stand-in for net.minecraftforge.eventbus.api.Event from Forge: the base of every event the host fires.
package net.minecraftforge.eventbus.api;

public class Event {
}
