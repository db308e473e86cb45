// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends net.minecraftforge.eventbus.api.Event {
}
