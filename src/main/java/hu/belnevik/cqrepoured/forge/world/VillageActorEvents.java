/*
 * Registers the village content with the game on Forge event-bus callbacks. One handler fills
 * three creative tabs, another gives the NPC, slime boss and slime fragment their attribute sets,
 * and a death handler records player kills in NativeVillageQuestData. Kills are keyed by
 * VillageActions.identity and VillageActions.snapshot, so KILL_COUNTER actions can match them. The
 * same death handler makes a Monking drop a material stack that grows with its stored scale.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.example.chocolatequest.entity.bases.AbstractEntityCQR;
import com.example.chocolatequest.entity.boss.EntityCQRMonking;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cqrepoured")
public final class VillageActorEvents {
    @SubscribeEvent
    public static void creative(final BuildCreativeModeTabContentsEvent event) {
        final String tab = event.getTabKey().identifier().toString();
        if (tab.equals("cqrepoured:cq_equipment")) {
            for (final var entry : VillageContent.ITEMS.getEntries()) {
                // Block items and the healing potion are left out here; the potion variants are
                // added to the magic tab instead.
                if (!(entry.get() instanceof BlockItem)
                    && entry.get() != VillageContent.HEALING_POTION.get()) {
                    event.accept(entry.get());
                }
            }
            event.accept(NativeVillageMaterial.stack(5, 1));
        }
        if (tab.equals("cqrepoured:cq_blocks")) {
            // Adds all 16 brick variants, indices 0 to 15.
            for (int i = 0; i < 16; i++) {
                event.accept(VillageContent.DUNGEON_BRICK.get().variantStack(i));
            }
        }
        if (tab.equals("cqrepoured:cq_magic")) {
            // Adds six potion variants, indices 0 through 5.
            for (int i = 0; i <= 5; i++) {
                event.accept(NativeVillageHealingPotion.stack(i, 1));
            }
        }
    }

    @SubscribeEvent
    public static void attributes(final EntityAttributeCreationEvent event) {
        event.put(VillageContent.NPC.get(),
            AbstractEntityCQR.createCQRAttributes().build()
        );
        event.put(VillageContent.SLIME_BOSS.get(),
            AbstractEntityCQR.createCQRAttributes().add(Attributes.MAX_HEALTH, 275.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.3D).build()
        );
        event.put(VillageContent.SLIME_FRAGMENT.get(),
            Monster.createMonsterAttributes().build()
        );
    }

    @SubscribeEvent
    public static void death(final LivingDeathEvent event) {
        // Village NPC deaths never count as kills.
        if (event.getEntity() instanceof LegacyVillageNpc) {
            return;
        }
        if (!(event.getEntity().level() instanceof ServerLevel level)) {
            return;
        }
        // The killer is the source's causing entity, so a player who kills with a projectile is
        // still credited.
        if (event.getSource().getEntity() instanceof ServerPlayer player) {
            NativeVillageQuestData.get(level.getServer()).recordKill(
                player.getScoreboardName(), VillageActions.identity(event.getEntity()),
                VillageActions.snapshot(event.getEntity())
            );
        }
        if (event.getEntity() instanceof EntityCQRMonking) {
            // The Monking drop count is 2 plus the squared scale, truncated to an int, then halved
            // with integer division; the default scale 1 gives 2 + 0 = 2, and scale 3 gives 2 +
            // 9/2 = 6.
            final float scale = event.getEntity().getPersistentData()
                .getCompoundOrEmpty("legacy_village_source").getFloatOr("scale", 1);
            event.getEntity().spawnAtLocation(level,
                NativeVillageMaterial.stack(5,
                    2 + (int) (scale * scale) / 2
                )
            );
        }
    }
}
