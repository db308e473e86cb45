/*
 * Declares the village blocks, items, marker block entity type and entity types under the
 * cqrepoured namespace as deferred entries, and register attaches them to the mod bus. Each field
 * holds a supplier that runs only when its register fires. That is why suppliers such as the brick
 * item and the marker block entity type can call get() on a block field, provided that block is
 * registered before they run.
 */
package hu.belnevik.cqrepoured.forge.world;

import dev.gkissel.forgeweave.forge.PortBus;
import dev.gkissel.forgeweave.forge.registry.DeferredBlock;
import dev.gkissel.forgeweave.forge.registry.DeferredHolder;
import dev.gkissel.forgeweave.forge.registry.DeferredRegister;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public final class VillageContent {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("cqrepoured");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "cqrepoured");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "cqrepoured");
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "cqrepoured");

    /**
     * Hardness 120 and blast resistance 48; without the proper tool breaking it drops nothing. The
     * id on the properties must equal the registry name.
     */
    public static final DeferredBlock<NativeLegacyDungeonBrick> DUNGEON_BRICK =
            BLOCKS.register("legacy_dungeon_brick", () -> new NativeLegacyDungeonBrick(BlockBehaviour.Properties.of()
                    .setId(BLOCKS.key("legacy_dungeon_brick"))
                    .mapColor(MapColor.STONE)
                    .sound(SoundType.STONE)
                    .requiresCorrectToolForDrops()
                    .strength(NativeLegacyDungeonBrick.SOURCE_SET_HARDNESS, 48.0F)));
    /**
     * Uses the block's name, so block and item share one identifier in their separate registries.
     */
    public static final DeferredHolder<Item, BlockItem> BRICK_ITEM =
            ITEMS.register("legacy_dungeon_brick", () -> new BlockItem(DUNGEON_BRICK.get(), new Item.Properties().setId(ITEMS.key("legacy_dungeon_brick"))));

    /**
     * Hardness -1 makes it unbreakable by players and the huge resistance keeps explosions from
     * removing it; it has no collision, occlusion or loot table.
     */
    public static final DeferredBlock<VillageMarkerBlock> MARKER =
            BLOCKS.register("legacy_village_data", () -> new VillageMarkerBlock(BlockBehaviour.Properties.of()
                    .setId(BLOCKS.key("legacy_village_data"))
                    .noCollision()
                    .noOcclusion()
                    .strength(-1.0F, 3_600_000.0F)
                    .noLootTable()));
    /**
     * The type is valid only on the MARKER block; VillageMarker::new creates the entity for each
     * placed marker.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<VillageMarker>> MARKER_ENTITY =
            BLOCK_ENTITIES.register("legacy_village_data", () -> new BlockEntityType<>(VillageMarker::new, Set.of(MARKER.get())));

    /**
     * Half a block wide and 1.8 tall, tracked by clients within 8 chunks and synced every 3 ticks.
     * The ResourceKey given to build repeats the registry name and must stay equal to it.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<NativeVillageBanner>> BANNER =
            ENTITIES.register("legacy_village_banner", () -> EntityType.Builder.of(NativeVillageBanner::new, MobCategory.MISC)
                    .sized(0.5F, 1.8F)
                    .clientTrackingRange(8)
                    .updateInterval(3)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.parse("cqrepoured:legacy_village_banner"))));
    public static final DeferredHolder<Item, NativeVillageBannerItem> BANNER_ITEM =
            ITEMS.register("legacy_village_banner", () -> new NativeVillageBannerItem(new Item.Properties()
                    .setId(ITEMS.key("legacy_village_banner"))));
    public static final DeferredHolder<Item, NativeVillageHealingPotion> HEALING_POTION =
            ITEMS.register("legacy_healing_potion", () -> new NativeVillageHealingPotion(new Item.Properties()
                    .setId(ITEMS.key("legacy_healing_potion"))));
    public static final DeferredHolder<Item, NativeVillageMaterial> MATERIAL =
            ITEMS.register("legacy_material", () -> new NativeVillageMaterial(new Item.Properties()
                    .setId(ITEMS.key("legacy_material"))));

    /**
     * CREATURE category, a little wider than the banner and tracked two chunks further.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LegacyVillageNpc>> NPC =
            ENTITIES.register("legacy_village_npc", () -> EntityType.Builder.of(LegacyVillageNpc::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.8F)
                    .clientTrackingRange(10)
                    .updateInterval(3)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.parse("cqrepoured:legacy_village_npc"))));
    /**
     * No updateInterval is set for the boss or the fragment, so both keep the builder's default.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LegacySlimeBoss>> SLIME_BOSS =
            ENTITIES.register("legacy_slime_boss", () -> EntityType.Builder.of(LegacySlimeBoss::new, MobCategory.MONSTER)
                    .sized(1.4F, 1.4F)
                    .clientTrackingRange(12)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.parse("cqrepoured:legacy_slime_boss"))));
    public static final DeferredHolder<EntityType<?>, EntityType<LegacySlimeFragment>> SLIME_FRAGMENT =
            ENTITIES.register("legacy_slime_fragment", () -> EntityType.Builder.of(LegacySlimeFragment::new, MobCategory.MONSTER)
                    .sized(0.5F, 0.5F)
                    .clientTrackingRange(10)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.parse("cqrepoured:legacy_slime_fragment"))));

    /**
     * Special items are set up first, then the four registers and the menus are attached to the
     * bus.
     */
    public static void register(PortBus bus) {
        VillageSpecialItems.register();
        BLOCKS.register(bus); ITEMS.register(bus); BLOCK_ENTITIES.register(bus); ENTITIES.register(bus); VillageMenus.register(bus);
    }

    private VillageContent() {}
}
