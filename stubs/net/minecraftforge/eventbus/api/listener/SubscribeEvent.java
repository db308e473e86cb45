// Stand-in for net.minecraftforge.eventbus.api.listener.SubscribeEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.eventbus.api.listener;

public @interface SubscribeEvent {
}
