/*
 * Jobs 2 and 17 to 20: legacy item lines, the healing potion, the material, the dungeon brick and
 * the special items, each used the way a player or the mod's callers use it.
 */
package hu.belnevik.cqrepoured.forge.world;

import static org.junit.jupiter.api.Assertions.*;

import com.example.chocolatequest.registry.ModItems;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemJobsTest {
    @TempDir Path world;

    @Test
    void legacyItemLines() {
        var reg = MinecraftServer.start(world, 1L, true).registryAccess();
        assertEquals("cqrepoured:great_sword_iron", VillageItems.resolve("chocolateQuest:bigswordIron"));
        ItemStack dagger = VillageItems.text("chocolateQuest:daggerIron 2", reg);
        assertTrue(dagger.is(ModItems.DAGGER_IRON.get()));
        assertEquals(2, dagger.getCount());
        assertEquals(3, NativeVillageHealingPotion.metadata(VillageItems.text("chocolateQuest:healingPotion 1 3", reg)));
        assertTrue(VillageItems.text("chocolateQuest:material 4 2", reg).is(ModItems.BULL_LEATHER.get()));
        ItemStack shield = VillageItems.text("chocolateQuest:shield 1 3 {display: {Name: \"x\"}}", reg);
        assertEquals(3, shield.get(DataComponents.CUSTOM_DATA).copyTag().getIntOr("legacy_meta", 0));
        assertEquals(0, shield.getDamageValue());
        assertEquals(List.of(3.0F), shield.get(DataComponents.CUSTOM_MODEL_DATA).floats());
        CompoundTag numeric = new CompoundTag();
        numeric.putInt("id", 4100);
        numeric.putInt("Damage", 5);
        assertEquals(5, NativeVillageMaterial.metadata(VillageItems.decode(numeric, reg, "chocolateQuest:material")));
        assertThrows(IllegalArgumentException.class, () -> VillageItems.decode(numeric, reg, ""));
        assertThrows(IllegalArgumentException.class, () -> VillageItems.text("chocolateQuest:spiderhook", reg));
        assertThrows(IllegalArgumentException.class, () -> VillageItems.text("chocolateQuest:daggerIron two", reg));
        assertThrows(IllegalArgumentException.class, () -> VillageItems.text("minecraft:stick 1 0 {oops", reg));
        // The vanilla path: the data fixer, then the item codec.
        ItemStack sword = VillageItems.text("minecraft:iron_sword 1 7", reg);
        assertEquals("minecraft:iron_sword", BuiltInRegistries.ITEM.getKey(sword.getItem()).toString());
        assertEquals(7, sword.getDamageValue());
        assertThrows(RuntimeException.class, () -> VillageItems.text("minecraft:no_such_item", reg));
    }

    @Test
    void healingPotionHealsAHurtPlayerWhenDrunk() {
        var server = MinecraftServer.start(world, 1L, true);
        ServerPlayer player = server.join("Steve");
        ItemStack potion = NativeVillageHealingPotion.stack(2, 3);
        player.getInventory().setItem(0, potion);
        player.setHealth(5.0F);
        assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
        for (int i = 0; i < 44; i++) server.tick();
        assertEquals(5.0F, player.getHealth());
        server.tick();
        assertEquals(13.0F, player.getHealth());
        assertEquals(2, potion.getCount());
        assertEquals("Healing Potion II", potion.getItem().getName(potion).getString());
        assertEquals("Healing Potion", potion.getItem().getName(NativeVillageHealingPotion.stack(6, 1)).getString());
    }

    @Test
    void materialMetadataAndNames() {
        MinecraftServer.start(world, 1L, true);
        List<Item> items = List.of(ModItems.SCALE_TURTLE.get(), ModItems.BULL_LEATHER.get(), ModItems.SLIME_BALL_CQR.get(),
                ModItems.SPIDER_LEATHER.get());
        for (int meta = 1; meta <= 4; meta++) assertTrue(NativeVillageMaterial.stack(meta, 1).is(items.get(meta - 1)));
        ItemStack hammer = NativeVillageMaterial.stack(0, 1), bone = NativeVillageMaterial.stack(5, 2);
        assertTrue(hammer.is(VillageContent.MATERIAL.get()) && bone.is(VillageContent.MATERIAL.get()));
        assertNull(hammer.get(DataComponents.CUSTOM_DATA));
        assertEquals("Hammer", hammer.getItem().getName(hammer).getString());
        assertEquals("Monking Bone", bone.getItem().getName(bone).getString());
        assertThrows(IllegalArgumentException.class, () -> NativeVillageMaterial.stack(6, 1));
    }

    @Test
    void brokenBrickDropsItsVariant() {
        var server = MinecraftServer.start(world, 1L, true);
        server.join("Steve");
        NativeLegacyDungeonBrick brick = VillageContent.DUNGEON_BRICK.get();
        assertEquals(16, IntStream.range(0, 16).mapToObj(brick::authoredState).distinct().count());
        assertThrows(IllegalArgumentException.class, () -> brick.authoredState(16));
        BlockPos pos = new BlockPos(3, 60, 3);
        server.overworld().setBlock(pos, brick.authoredState(7), 3);
        assertTrue(Minecraft.getInstance().gameMode.destroyBlock(pos));
        assertTrue(server.overworld().getBlockState(pos).isAir());
        var drops = server.overworld().getEntitiesOfClass(ItemEntity.class, new AABB(2, 59, 2, 5, 62, 5), e -> true);
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(VillageContent.BRICK_ITEM.get()));
        assertEquals(BlockItemStateProperties.EMPTY.with(NativeLegacyDungeonBrick.LEGACY_META, 7),
                drops.get(0).getItem().get(DataComponents.BLOCK_STATE));
    }

    @Test
    void specialItemsBlockFeedAreWornAndAim() {
        var server = MinecraftServer.start(world, 1L, true);
        ServerPlayer player = server.join("Steve");
        var level = server.overworld();
        for (String id : List.of("legacy_sword_shield_iron", "legacy_shield")) {
            ItemStack held = new ItemStack(item(id));
            player.getInventory().setItem(0, held);
            player.setHealth(20.0F);
            assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
            for (int i = 0; i < 5; i++) server.tick();
            var attacker = new LegacySlimeFragment(VillageContent.SLIME_FRAGMENT.get(), level);
            // Yaw 0 looks toward +z: a hit from there is blocked, one from behind is not.
            attacker.setPos(0, 0, 2);
            assertFalse(player.hurtServer(level, level.damageSources().mobAttack(attacker), 5.0F), id);
            assertEquals(20.0F, player.getHealth());
            assertEquals(6, held.getDamageValue());
            attacker.setPos(0, 0, -2);
            assertTrue(player.hurtServer(level, level.damageSources().mobAttack(attacker), 5.0F));
            assertEquals(15.0F, player.getHealth());
        }

        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(item("legacy_mage_robe")));
        player.getFoodData().setFoodLevel(10);
        while (player.tickCount % 100 != 99) server.tick();
        assertEquals(10, player.getFoodData().getFoodLevel());
        server.tick();
        assertEquals(11, player.getFoodData().getFoodLevel());

        player.getInventory().setItem(0, new ItemStack(item("legacy_witch_hat")));
        player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(player.getItemBySlot(EquipmentSlot.HEAD).is(item("legacy_witch_hat")));
        assertTrue(player.getMainHandItem().isEmpty());

        var gun = (VillageSpecialItems.GolemGun) item("legacy_golem_gun");
        var rail = (VillageSpecialItems.GolemGun) item("legacy_golem_railgun");
        assertEquals(List.of(10, 5.0F, 16.0), List.of(gun.getCooldown(), gun.getInaccuracy(), gun.getRange()));
        assertEquals(List.of(20, 0.0F, 64.0), List.of(rail.getCooldown(), rail.getInaccuracy(), rail.getRange()));
    }

    private static Item item(String path) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("cqrepoured", path));
    }
}
