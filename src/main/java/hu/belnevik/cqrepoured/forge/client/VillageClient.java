/*
 * Registers NativeVillageBannerRenderer for the banner entity on the client only, through the same
 * RegisterRenderers event that the other village renderers use.
 */
package hu.belnevik.cqrepoured.forge.client;

import hu.belnevik.cqrepoured.forge.world.VillageContent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cqrepoured", value = Dist.CLIENT)
public final class VillageClient {
    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(VillageContent.BANNER.get(), NativeVillageBannerRenderer::new);
    }
}
