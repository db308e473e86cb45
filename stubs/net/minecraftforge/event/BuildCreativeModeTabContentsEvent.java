// Stand-in for net.minecraftforge.event.BuildCreativeModeTabContentsEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends net.minecraftforge.eventbus.api.Event {
}
