/*
 * Registers client-only renderers for the village NPC, slime boss and slime fragment entities, and
 * binds the NPC menu type to VillageScreen. The NPC renderer reuses the shared biped Geo renderer
 * with an anonymous model subclass that picks geometry and texture per LegacyVillageNpc; other
 * CQNPCEntity instances fall back to the parent model's choices. The slime boss uses fixed model,
 * texture and animation ids, and fragments use the vanilla slime renderer.
 */
package hu.belnevik.cqrepoured.forge.client;

import com.example.chocolatequest.client.model.ModelCQRNPCGeo;
import com.example.chocolatequest.client.render.RenderCQRBipedBaseGeo;
import com.example.chocolatequest.entity.mob.CQNPCEntity;

import hu.belnevik.cqrepoured.forge.world.LegacySlimeBoss;
import hu.belnevik.cqrepoured.forge.world.LegacyVillageNpc;
import hu.belnevik.cqrepoured.forge.world.VillageContent;
import hu.belnevik.cqrepoured.forge.world.VillageMenus;

import java.util.Locale;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.SlimeRenderer;
import net.minecraft.resources.Identifier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "cqrepoured", value = Dist.CLIENT)
public final class VillageActorClient {
    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // The factory runs once per renderer creation, so each NPC renderer gets its own anonymous
        // model instance.
        event.registerEntityRenderer(VillageContent.NPC.get(), context -> new RenderCQRBipedBaseGeo<>(context, new ModelCQRNPCGeo() {
            @Override
            public Identifier getModelResource(CQNPCEntity animatable) {
                // Only race value 5 swaps the geometry; every other race, and any non-village NPC,
                // keeps the parent model.
                if (animatable instanceof LegacyVillageNpc npc && npc.race() == 5) {
                    return Identifier.parse("cqrepoured:geo/entity/legacy_villages/skeleton.geo.json");
                }
                return super.getModelResource(animatable);
            }

            @Override
            public Identifier getTextureResource(CQNPCEntity animatable) {
                if (animatable instanceof LegacyVillageNpc npc) {
                    // The skin string is appended as is, so it must carry its own extension;
                    // lowercasing with Locale.ROOT keeps the path the same under any system
                    // locale, for example "Guard.png" gives ".../npc/guard.png".
                    return Identifier.parse("cqrepoured:textures/entity/legacy_villages/npc/"
                            + npc.skin().toLowerCase(Locale.ROOT));
                }
                return super.getTextureResource(animatable);
            }
        }));
        // All three ids are constant, so every slime boss looks and animates the same.
        event.registerEntityRenderer(VillageContent.SLIME_BOSS.get(), context -> new NativeGeoEntityRenderer<>(context, new NativeGeoModel<LegacySlimeBoss>() {
            @Override
            public Identifier getModelResource(LegacySlimeBoss animatable) {
                return Identifier.parse("cqrepoured:geo/entity/legacy_villages/slime_boss.geo.json");
            }

            @Override
            public Identifier getTextureResource(LegacySlimeBoss animatable) {
                return Identifier.parse("cqrepoured:textures/entity/legacy_villages/slime_boss.png");
            }

            @Override
            public Identifier getAnimationResource(LegacySlimeBoss animatable) {
                return Identifier.parse("cqrepoured:animations/entity/legacy_villages/slime_boss.animation.json");
            }
        }));
        event.registerEntityRenderer(VillageContent.SLIME_FRAGMENT.get(), SlimeRenderer::new);
    }

    @SubscribeEvent
    public static void menus(FMLClientSetupEvent event) {
        // enqueueWork runs the screen registration on the main thread after the parallel setup
        // phase, rather than on a setup worker thread.
        event.enqueueWork(() -> MenuScreens.register(VillageMenus.NPC.get(), (menu, inventory, title) -> new VillageScreen(menu, inventory, title)));
    }
}
