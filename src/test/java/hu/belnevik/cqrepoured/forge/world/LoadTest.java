/*
 * The host loads the mod; its content is registered under cqrepoured ids, its entities get
 * their attribute sets and the base mod's creative tabs are filled as VillageActorEvents says.
 */
package hu.belnevik.cqrepoured.forge.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each run starts a server on a fresh temporary world, so registries, tabs and entity attributes
 * are checked exactly as loading leaves them.
 */
class LoadTest {
    @Test
    void loadingRegistersContentAttributesAndTabs(@TempDir Path world) {
        // Registry checks come after the start call because content is only registered once the
        // server and its mod loading have run.
        MinecraftServer server = MinecraftServer.start(world, 1L, true);
        // Every id is looked up under the cqrepoured namespace, so an entry registered under
        // another namespace fails here even if the path matches.
        registered(BuiltInRegistries.BLOCK, "legacy_dungeon_brick", "legacy_village_data");
        registered(BuiltInRegistries.ITEM, "legacy_dungeon_brick", "legacy_village_banner", "legacy_healing_potion",
                "legacy_material", "legacy_sword_shield_iron", "legacy_sword_shield_diamond", "legacy_shield",
                "legacy_mage_robe", "legacy_witch_hat", "legacy_golem_gun", "legacy_golem_railgun");
        registered(BuiltInRegistries.BLOCK_ENTITY_TYPE, "legacy_village_data");
        registered(BuiltInRegistries.ENTITY_TYPE, "legacy_village_banner", "legacy_village_npc", "legacy_slime_boss",
                "legacy_slime_fragment");
        registered(BuiltInRegistries.MENU, "legacy_village_npc");

        var level = server.overworld();
        // Entities are built directly against the overworld without being added to it, which is
        // enough to read the attribute values their type was given.
        var boss = new LegacySlimeBoss(VillageContent.SLIME_BOSS.get(), level);
        assertEquals(275.0F, boss.getMaxHealth());
        // Attribute values are doubles, so the 6.3 comparison uses a tolerance rather than exact
        // equality.
        assertEquals(6.3, boss.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
        assertEquals(20.0F, new LegacyVillageNpc(VillageContent.NPC.get(), level).getMaxHealth());
        assertEquals(20.0F, new LegacySlimeFragment(VillageContent.SLIME_FRAGMENT.get(), level).getMaxHealth());

        // The whole list is compared, so both the contents and the order of the equipment tab
        // matter; legacy_material appears twice, first and last.
        List<ItemStack> equipment = ModLoader.TABS.get("cqrepoured:cq_equipment");
        assertEquals(List.of("legacy_village_banner", "legacy_material", "legacy_sword_shield_iron",
                "legacy_sword_shield_diamond", "legacy_shield", "legacy_mage_robe", "legacy_witch_hat", "legacy_golem_gun",
                "legacy_golem_railgun", "legacy_material"), equipment.stream().map(LoadTest::path).toList());
        // The final material stack must carry metadata 5, which tells it apart from the earlier
        // material entry with the same item.
        assertEquals(5, NativeVillageMaterial.metadata(equipment.getLast()));
        List<ItemStack> bricks = ModLoader.TABS.get("cqrepoured:cq_blocks");
        // All sixteen brick stacks are the same item, so they can differ only inside the stack,
        // not by registry id.
        assertEquals(16, bricks.size());
        assertTrue(bricks.stream().allMatch(stack -> path(stack).equals("legacy_dungeon_brick")));
        // The magic tab must hold exactly six potions whose metadata runs 0 to 5 in order.
        assertEquals(List.of(0, 1, 2, 3, 4, 5), ModLoader.TABS.get("cqrepoured:cq_magic").stream()
                .map(NativeVillageHealingPotion::metadata).toList());
    }

    /**
     * The path is passed as the assertion message, so a failure names the missing id.
     */
    private static void registered(Registry<?> registry, String... paths) {
        for (String path : paths) assertTrue(registry.containsKey(Identifier.fromNamespaceAndPath("cqrepoured", path)), path);
    }

    /**
     * Only the registry path is returned and the namespace is dropped, so the tab lists above
     * compare bare paths.
     */
    private static String path(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
    }
}
