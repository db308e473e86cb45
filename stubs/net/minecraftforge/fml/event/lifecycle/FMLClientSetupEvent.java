// Stand-in for Forge's FMLClientSetupEvent: the client's setup phase.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    // The stand-in host sets up on one thread, so queued work runs at once.
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
