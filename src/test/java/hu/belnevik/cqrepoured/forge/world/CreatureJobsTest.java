/*
 * Jobs 15 and 16: the slime boss and its fragments, and the village banner, spawned in a level
 * with a floor and run by server ticks.
 */
package hu.belnevik.cqrepoured.forge.world;

import static org.junit.jupiter.api.Assertions.*;

import com.example.chocolatequest.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreatureJobsTest {
    @TempDir Path world;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer steve;

    /** A server whose player stands on a floor of bricks at y 63, x -4 to 24, z -6 to 6. */
    private LegacySlimeBoss setUp() {
        server = MinecraftServer.start(world, 1L, true);
        level = server.overworld();
        steve = server.join("Steve");
        for (int x = -4; x <= 24; x++) for (int z = -6; z <= 6; z++)
            level.setBlock(new BlockPos(x, 63, z), VillageContent.DUNGEON_BRICK.get().defaultBlockState(), 3);
        LegacySlimeBoss boss = new LegacySlimeBoss(VillageContent.SLIME_BOSS.get(), level);
        boss.setPos(0.5, 64.5, 0.5);
        boss.setDeltaMovement(0, -1, 0);
        level.addFreshEntity(boss);
        server.tick();
        assertTrue(boss.onGround());
        assertEquals(64.0, boss.getY(), 1e-9);
        return boss;
    }

    @Test
    void slimeBossAreaAttackWindsUpAndKeepsItsStateOnReload() {
        LegacySlimeBoss boss = setUp();
        steve.getAbilities().instabuild = true;
        steve.setPos(0.5, 65.5, 0.5);
        boss.setTarget(steve);
        LivingEntity victim = new LivingEntity(EntityType.PLAYER, level) { };
        victim.setPos(2.0, 64, 0.5);
        level.addFreshEntity(victim);
        while (boss.tickCount % 20 != 19) server.tick();
        for (int i = 0; i < 30; i++) server.tick();
        assertEquals(20.0F, victim.getHealth());
        assertNull(level.particles.get(ParticleTypes.ITEM_SLIME));
        server.tick();
        assertEquals(20.0F - 6.3F * 0.6F, victim.getHealth(), 1e-4);
        assertEquals(3, level.particles.get(ParticleTypes.ITEM_SLIME));

        LegacySlimeBoss reloaded = new LegacySlimeBoss(VillageContent.SLIME_BOSS.get(), level);
        reloaded.load(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), saved(boss)));
        assertEquals(69, saved(reloaded).getIntOr("legacy_pool", 0));
    }

    @Test
    void slimeBossLeapsSplitsHealsAndDropsMaterial() {
        LegacySlimeBoss boss = setUp();
        steve.setPos(10.5, 64, 0.5);
        boss.setTarget(steve);
        for (int i = 0; i < 6; i++) server.tick();
        // Walking covers a fraction of a block a tick; the leap carries the boss onto its target.
        assertTrue(boss.getX() > 6.0, "x " + boss.getX());
        assertTrue(steve.getHealth() <= 20.0F - 6.3F, "health " + steve.getHealth());
        assertEquals(40 - 5, saved(boss).getIntOr("legacy_jump", 0));

        steve.getAbilities().instabuild = true;
        boss.setTarget(null);
        assertTrue(boss.hurtServer(level, level.damageSources().indirectMagic(null, null), 30.0F));
        var fragments = level.getEntitiesOfClass(LegacySlimeFragment.class, new AABB(-99, 0, -99, 99, 999, 99), e -> true);
        assertEquals(1, fragments.size());
        LegacySlimeFragment fragment = fragments.get(0);
        fragment.setPos(boss.getX() + 2, 64, boss.getZ());
        fragment.setDeltaMovement(0, -1, 0);
        boss.setHealth(20.0F);
        for (int i = 0; i < 60 && !fragment.isRemoved(); i++) server.tick();
        assertTrue(fragment.isRemoved());
        assertEquals(50.0F, boss.getHealth());

        LegacySlimeFragment orphan = new LegacySlimeFragment(VillageContent.SLIME_FRAGMENT.get(), level);
        orphan.configure(boss, 1.0F);
        orphan.setSize(2, false);
        orphan.setPos(-3, 64, -3);
        level.addFreshEntity(orphan);
        LegacySlimeFragment doomed = new LegacySlimeFragment(VillageContent.SLIME_FRAGMENT.get(), level);
        doomed.configure(boss, 1.0F);
        level.addFreshEntity(doomed);
        orphan.hurtServer(level, level.damageSources().indirectMagic(null, null), 100.0F);
        boss.hurtServer(level, level.damageSources().indirectMagic(null, null), 100.0F);
        server.tick();
        assertTrue(doomed.isRemoved());
        assertTrue(level.getEntitiesOfClass(Slime.class, new AABB(-99, 0, -99, 99, 999, 99), e -> true).isEmpty());
        var loot = level.getEntitiesOfClass(ItemEntity.class, new AABB(-99, 0, -99, 99, 999, 99), e -> true);
        assertEquals(1, loot.size());
        assertTrue(loot.get(0).getItem().is(ModItems.SLIME_BALL_CQR.get()));
        assertEquals(2, loot.get(0).getItem().getCount());
    }

    @Test
    void bannerIsPlacedFallsDropsAndSaves() {
        setUp().discard();
        steve.setYRot(30.0F);
        steve.getInventory().setItem(0, NativeVillageBannerItem.stack(3, 1.5F).copyWithCount(2));
        BlockPos floor = new BlockPos(5, 63, 0);
        assertEquals(InteractionResult.SUCCESS, steve.useItemOn(floor, Direction.UP, InteractionHand.MAIN_HAND));
        assertEquals(1, steve.getMainHandItem().getCount());
        // The spot is taken now, by the banner itself.
        assertEquals(InteractionResult.FAIL, steve.useItemOn(floor, Direction.UP, InteractionHand.MAIN_HAND));
        NativeVillageBanner banner = level.getEntitiesOfClass(NativeVillageBanner.class, new AABB(4, 63, -1, 7, 67, 2), e -> true).get(0);
        assertEquals(-150.0F, banner.getYRot());
        assertEquals(1.8F * 1.5F, banner.getBbHeight(), 1e-6);

        // Placed on a wall it hangs in the air and falls to the floor.
        steve.getAbilities().instabuild = true;
        level.setBlock(new BlockPos(8, 66, 0), VillageContent.DUNGEON_BRICK.get().defaultBlockState(), 3);
        steve.useItemOn(new BlockPos(8, 66, 0), Direction.EAST, InteractionHand.MAIN_HAND);
        assertEquals(1, steve.getMainHandItem().getCount());
        NativeVillageBanner falling = level.getEntitiesOfClass(NativeVillageBanner.class, new AABB(8.9, 63, -1, 10, 68, 2), e -> true).get(0);
        for (int i = 0; i < 40; i++) server.tick();
        assertEquals(64.0, falling.getY(), 1e-9);

        NativeVillageBanner copy = new NativeVillageBanner(VillageContent.BANNER.get(), level);
        copy.load(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), saved(banner)));
        assertEquals(3, copy.bannerType());
        assertEquals(1.5F, copy.bannerSize());
        CompoundTag bad = saved(banner);
        bad.putInt("type", 17);
        assertThrows(IllegalArgumentException.class, () -> copy.load(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), bad)));

        assertTrue(steve.attack(banner));
        assertTrue(banner.isRemoved());
        var drop = level.getEntitiesOfClass(ItemEntity.class, new AABB(4, 63, -1, 7, 67, 2), e -> true).get(0).getItem();
        CompoundTag data = drop.get(net.minecraft.core.component.DataComponents.CUSTOM_DATA).copyTag();
        assertEquals(3, data.getIntOr("type", 0));
        assertEquals(1.5F, data.getFloatOr("size", 0));
    }

    private CompoundTag saved(Entity entity) {
        var out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
        entity.saveWithoutId(out);
        return out.buildResult();
    }
}
