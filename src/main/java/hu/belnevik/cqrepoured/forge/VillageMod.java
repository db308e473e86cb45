/*
 * The class the host loads for the cqrepoured mod id. Its constructor receives the mod's event bus
 * and hands it, wrapped as a PortBus, to VillageContent.register, which attaches every deferred
 * register and the menus; the @Mod.EventBusSubscriber classes are found by the host on its own.
 */
package hu.belnevik.cqrepoured.forge;

import dev.gkissel.forgeweave.forge.PortBus;

import hu.belnevik.cqrepoured.forge.world.VillageContent;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

@Mod("cqrepoured")
public final class VillageMod {
    public VillageMod(IEventBus modBus) {
        VillageContent.register(PortBus.of(modBus));
    }
}
