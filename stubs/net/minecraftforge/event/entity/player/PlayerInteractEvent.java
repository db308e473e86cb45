// Stand-in for net.minecraftforge.event.entity.player.PlayerInteractEvent from Forge: only what the mod calls, kept plain.
package net.minecraftforge.event.entity.player;

import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerInteractEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public static class RightClickItem extends PlayerInteractEvent {
    }
}
