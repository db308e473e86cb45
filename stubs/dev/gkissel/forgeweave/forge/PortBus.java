// Stand-in for ForgeWeave's PortBus: the mod's event bus, with the registers attached to it.
package dev.gkissel.forgeweave.forge;

import dev.gkissel.forgeweave.forge.registry.DeferredRegister;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraftforge.eventbus.api.IEventBus;

public final class PortBus {
    private static final Map<IEventBus, PortBus> BUSES = new WeakHashMap<>();

    public final IEventBus bus;
    /** In attach order; the host fires their register phase. */
    public final List<DeferredRegister<?>> registers = new ArrayList<>();

    private PortBus(IEventBus bus) {
        this.bus = bus;
    }

    /** One PortBus per event bus, so the host finds what the mod attached to the bus it handed out. */
    public static PortBus of(IEventBus bus) {
        return BUSES.computeIfAbsent(bus, PortBus::new);
    }
}
