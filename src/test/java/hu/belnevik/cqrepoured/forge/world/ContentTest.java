/*
 * Legacy items, slime boss, banner, potion, material, brick, special items,
 * and the client's renderers and screen pages, run in the host.
 */
package hu.belnevik.cqrepoured.forge.world;

import static org.junit.jupiter.api.Assertions.*;

import com.example.chocolatequest.registry.ModItems;
import com.geckolib.renderer.GeoEntityRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModLoader;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static net.minecraft.core.component.DataComponents.*;

/**
 * Most tests begin with start(), which places a brick floor, a player and a slime boss, then drive
 * the game by server ticks and inspect entities inside the box that all() searches.
 */
class ContentTest {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * Indirect magic damage with no source or cause entity.
     */
    static final DamageSource MAGIC = new DamageSources().indirectMagic(null, null);
    /**
     * JUnit gives each test a new directory, so every start() opens a fresh world.
     */
    @TempDir Path dir;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer steve;

    /** Steve, and a boss on a floor. */
    LegacySlimeBoss start() {
        server = MinecraftServer.start(dir, 1L, true);
        level = server.overworld();
        steve = server.join("Steve");
        // A dungeon-brick floor at y 63 covering x -4 to 24 and z -6 to 6; spawn() drops entities
        // onto it.
        for (int x = -4; x <= 24; x++) for (int z = -6; z <= 6; z++) level.setBlock(new BlockPos(x, 63, z), brick(0), 3);
        // spawn fixes z at 0.5, so the boss starts at (0.5, 64.5, 0.5) above the floor.
        var boss = spawn(new LegacySlimeBoss(VillageContent.SLIME_BOSS.get(), level), 0.5, 64.5);
        // One tick lets the newly added boss enter the world before the test drives it.
        tick(1);
        return boss;
    }

    @Test
    void legacyItemLines() {
        start();
        var reg = level.registryAccess();
        // The text form is id, then count, meta and an NBT compound, each optional; here the count
        // is 2.
        assertTrue(ItemStack.matches(new ItemStack(ModItems.DAGGER_IRON.get(), 2), VillageItems.text("chocolateQuest:daggerIron 2", reg)));
        // Meta 2 of the legacy material is bull leather, the same mapping potionMaterialBrick
        // checks for NativeVillageMaterial.
        assertTrue(VillageItems.text("chocolateQuest:material 1 2", reg).is(ModItems.BULL_LEATHER.get()));
        assertTrue(VillageItems.text("chocolateQuest:hookSword", reg).is(ModItems.HOOKSHOT.get()));
        var shield = VillageItems.text("chocolateQuest:shield 1 3 {a: 1}", reg);
        // A shield's meta goes to legacy_meta and to the custom model data as 3.0, not to damage.
        assertEquals(List.of(3, 0, 3.0F), List.of(shield.get(CUSTOM_DATA).copyTag().getIntOr("legacy_meta", 0),
                shield.getDamageValue(), shield.get(CUSTOM_MODEL_DATA).floats().get(0)));
        // An unknown legacy name, a count that is not a number and an unclosed compound each throw
        // IllegalArgumentException.
        for (String bad : List.of("chocolateQuest:spiderhook", "chocolateQuest:daggerIron x", "minecraft:stick 1 0 {a"))
            assertThrows(IllegalArgumentException.class, () -> VillageItems.text(bad, reg));
        // For a vanilla item the meta becomes the damage value.
        assertEquals(7, VillageItems.text("minecraft:iron_sword 1 7", reg).getDamageValue());
        assertThrows(RuntimeException.class, () -> VillageItems.text("minecraft:none", reg));
    }

    @Test
    void slimeBossAreaAttack() {
        var boss = start();
        steve.getAbilities().instabuild = true;
        steve.setPos(0.5, 65.5, 0.5);
        boss.setTarget(steve);
        // The victim is an anonymous LivingEntity of the player type standing 1.5 blocks from the
        // boss.
        var victim = spawn(new LivingEntity(EntityType.PLAYER, level) { }, 2, 64);
        while (boss.tickCount % 20 != 19) tick(1);
        tick(30);
        assertEquals(20.0F, victim.getHealth());
        tick(1);
        // The hit lands on the 31st tick and costs 6.3 × 0.6 = 3.78 health, leaving 16.22.
        assertEquals(20.0F - 6.3F * 0.6F, victim.getHealth(), 1e-4);
        assertEquals(3, level.particles.get(ParticleTypes.ITEM_SLIME));
        var reloaded = new LegacySlimeBoss(VillageContent.SLIME_BOSS.get(), level);
        reloaded.load(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), saved(boss)));
        // A boss reloaded from the saved data saves the same legacy_pool, 69.
        assertEquals(69, saved(reloaded).getIntOr("legacy_pool", 0));
        // A dying boss hurts no one.
        boss.setHealth(0);
        tick(1);
        assertEquals(20.0F - 6.3F * 0.6F, victim.getHealth(), 1e-4);
    }

    @Test
    void slimeBossLeapAndFragments() {
        var boss = start();
        // Steve stands 10 blocks from the boss and is its target.
        boss.setTarget(spawn(steve, 10.5, 64));
        tick(6);
        // Within six ticks the boss passes x 6 and Steve loses at least 6.3 health.
        assertTrue(boss.getX() > 6 && steve.getHealth() <= 20.0F - 6.3F);
        steve.getAbilities().instabuild = true;
        boss.hurtServer(level, MAGIC, 30.0F);
        // The first fragment from the 30-damage hit is moved two blocks from the boss.
        spawn(all(LegacySlimeFragment.class).getFirst(), boss.getX() + 2, 64);
        boss.setHealth(20);
        tick(40);
        // Forty ticks next to the fragment take the boss from 20 to 50 health.
        assertEquals(50.0F, boss.getHealth());
        boss.hurtServer(level, MAGIC, 1.0F);
        var big = all(LegacySlimeFragment.class).getFirst();
        big.setSize(2, false);
        big.hurtServer(level, MAGIC, 99.0F);
        boss.hurtServer(level, MAGIC, 1.0F);
        boss.hurtServer(level, MAGIC, 99.0F);
        tick(1);
        assertTrue(all(Mob.class).isEmpty());
        // Once the boss and all fragments are dead no mob is left, and two slime balls lie on the
        // ground.
        assertTrue(ItemStack.matches(new ItemStack(ModItems.SLIME_BALL_CQR.get(), 2), all(ItemEntity.class).getFirst().getItem()));
    }

    @Test
    void banner() {
        start().discard();
        // The banner's yaw is the player's minus 180: 30 - 180 = -150.
        steve.setYRot(30.0F);
        steve.getInventory().setItem(0, NativeVillageBannerItem.stack(3, 1.5F).copyWithCount(2));
        BlockPos floor = new BlockPos(5, 63, 0), wall = new BlockPos(8, 66, 0);
        assertEquals(InteractionResult.SUCCESS, steve.useItemOn(floor, Direction.UP, HAND));
        // A second banner on the same floor spot is refused.
        assertEquals(InteractionResult.FAIL, steve.useItemOn(floor, Direction.UP, HAND));
        var banner = all(NativeVillageBanner.class).getFirst();
        assertEquals(-150.0F, banner.getYRot());
        level.setBlock(wall, brick(0), 3);
        steve.useItemOn(wall, Direction.EAST, HAND);
        // The wall placement uses up the second banner of the pair.
        assertTrue(steve.getMainHandItem().isEmpty());
        tick(40);
        // After 40 ticks the wall banner is at y 64, one above the floor at 63.
        assertEquals(64, all(NativeVillageBanner.class).getLast().getY());
        var copy = new NativeVillageBanner(VillageContent.BANNER.get(), level);
        copy.load(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), saved(banner)));
        // Type and size survive a save and reload.
        assertTrue(copy.bannerType() == 3 && copy.bannerSize() == 1.5F);
        steve.attack(banner);
        // Attacking the banner drops it as an item with the same type and size.
        assertTrue(ItemStack.matches(NativeVillageBannerItem.stack(3, 1.5F), all(ItemEntity.class).getFirst().getItem()));
    }

    @Test
    void potionMaterialBrick() {
        start().discard();
        // A level-II potion in a stack of 3.
        ItemStack potion = NativeVillageHealingPotion.stack(2, 3);
        steve.getInventory().setItem(0, potion);
        steve.setHealth(5.0F);
        steve.useItem(HAND);
        tick(44);
        assertEquals(5.0F, steve.getHealth());
        tick(1);
        // The heal arrives on the 45th tick, taking health from 5 to 13 and the stack from 3 to 2.
        assertTrue(steve.getHealth() == 13.0F && potion.getCount() == 2);
        assertEquals(List.of("Healing Potion II", "Hammer", "Monking Bone"),
                List.of(name(potion), name(NativeVillageMaterial.stack(0, 1)), name(NativeVillageMaterial.stack(5, 1))));
        var bases = List.of(ModItems.SCALE_TURTLE, ModItems.BULL_LEATHER, ModItems.SLIME_BALL_CQR, ModItems.SPIDER_LEATHER);
        // Material metas 1 to 4 map to turtle scale, bull leather, slime ball and spider leather.
        for (int m = 1; m <= 4; m++) assertTrue(NativeVillageMaterial.stack(m, 1).is(bases.get(m - 1).get()));
        BlockPos pos = new BlockPos(3, 60, 3);
        // The brick at y 60 sits under the floor, not part of it.
        level.setBlock(pos, brick(7), 3);
        assertTrue(Minecraft.getInstance().gameMode.destroyBlock(pos) && level.getBlockState(pos).isAir());
        // Breaking the meta-7 brick drops the item stack of that same variant.
        assertTrue(ItemStack.matches(VillageContent.DUNGEON_BRICK.get().variantStack(7), all(ItemEntity.class).getFirst().getItem()));
    }

    @Test
    void specialItems() {
        start().discard();
        ItemStack held = new ItemStack(item("legacy_sword_shield_iron"));
        steve.getInventory().setItem(0, held);
        steve.useItem(HAND);
        tick(5);
        var attacker = new LegacySlimeFragment(VillageContent.SLIME_FRAGMENT.get(), level);
        attacker.setPos(0, 0, 2);
        // Raised for five ticks, the sword-shield blocks the mob hit, so hurtServer reports no
        // damage, and the blocked hit costs the item 6 durability.
        assertFalse(steve.hurtServer(level, level.damageSources().mobAttack(attacker), 5.0F));
        assertEquals(6, held.getDamageValue());
        steve.setItemSlot(EquipmentSlot.CHEST, new ItemStack(item("legacy_mage_robe")));
        steve.getFoodData().setFoodLevel(10);
        while (steve.tickCount % 100 != 99) tick(1);
        tick(1);
        assertEquals(11, steve.getFoodData().getFoodLevel());
        assertEquals(EquipmentSlot.HEAD, new ItemStack(item("legacy_witch_hat")).get(EQUIPPABLE).slot());
        // The robe and the hat wear leather's armour on their slots, keep their own durability and take leather's enchantability.
        for (var piece : List.of(List.of("legacy_mage_robe", EquipmentSlotGroup.CHEST, 3.0, 1850), List.of("legacy_witch_hat", EquipmentSlotGroup.HEAD, 1.0, 555))) {
            ItemStack stack = new ItemStack(item((String) piece.get(0)));
            assertTrue(stack.get(ATTRIBUTE_MODIFIERS).modifiers().stream().anyMatch(e -> e.attribute() == Attributes.ARMOR
                    && e.slot() == piece.get(1) && e.modifier().amount() == (double) piece.get(2)));
            assertEquals(List.of(piece.get(3), 15), List.of(stack.get(MAX_DAMAGE), stack.get(ENCHANTABLE).value()));
        }
    }

    @Test
    void clientRenderersAndPages() throws Exception {
        var boss = start();
        // Model 5 with texture Guard.png draws as the skeleton geometry with the npc guard
        // texture; an NPC without these uses the biped geometry.
        var skeleton = draw(VillageActors.create(level, TagParser.parseCompoundFully("{id:\"chocolateQuest.CQ_npc\",model:5,texture:\"Guard.png\"}"), BlockPos.ZERO, 0));
        var human = draw(new LegacyVillageNpc(VillageContent.NPC.get(), level));
        var idle = draw(boss);
        assertEquals(List.of("legacy_villages/skeleton.geo.json", "npc/guard.png", "entity/biped.geo.json", "legacy_villages/slime_boss.geo.json", "legacy_villages/slime_boss.png",
                "legacy_villages/slime_boss.animation.json", "animation.legacy_slime.idle"),
                List.of(path(skeleton.geometry()), path(skeleton.texture()), path(human.geometry()),
                        path(idle.geometry()), path(idle.texture()), path(idle.animations()), idle.playing().get(0).stages.get(0).animation()));
        assertInstanceOf(SlimeRenderer.class, renderer(VillageContent.SLIME_FRAGMENT.get()));
        var banner = new NativeVillageBanner(VillageContent.BANNER.get(), level);
        // Type 3, size 2; after rendering at yaw 90, the buffers hold two render types, the second
        // with four vertices.
        banner.configure(3, 2.0F);
        var buffers = new MultiBufferSource.BufferSource();
        renderer(VillageContent.BANNER.get()).render(banner, 90.0F, 0.0F, new PoseStack(), buffers, 0);
        var quads = List.copyOf(buffers.buffers.values());
        var cloth = quads.get(0).vertices.get(2);
        assertEquals(List.of(2, 4, 0.25F, 0.125F), List.of(quads.size(), quads.get(1).vertices.size(), cloth.u, cloth.v));
        assertTrue(quads.get(1).vertices.get(2).position.equals(new Vector3f(0, 4, 1), 1e-5F));

        // "<" wraps to the last page.
        VillageMenus.open(steve, spawn(new LegacyVillageNpc(VillageContent.NPC.get(), level), 1, 0), "upgrade", List.of(), 1, 3);
        var widgets = Minecraft.getInstance().screen.children();
        ((Button) widgets.stream().filter(w -> w.message.getString().equals("<")).findFirst().get()).onPress();
        String[] names = VillageUpgrades.NAMES;
        assertEquals(Component.translatable("enchantment.cqrepoured.legacy_" + names[(names.length - 1) / 4 * 4]).getString(),
                Minecraft.getInstance().screen.children().get(0).message.getString());
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    <T extends Entity> T spawn(T entity, double x, double y) {
        // z is fixed at 0.5, and the downward motion lets the entity settle on the floor.
        entity.setPos(x, y, 0.5);
        entity.setDeltaMovement(0, -1, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    <T extends Entity> List<T> all(Class<T> type) {
        // A box wide and tall enough to cover the floor and everything spawned above it.
        return level.getEntitiesOfClass(type, new AABB(-99, 0, -99, 99, 999, 99), e -> true);
    }

    static BlockState brick(int meta) {
        // The dungeon-brick block state for a legacy meta value.
        return VillageContent.DUNGEON_BRICK.get().authoredState(meta);
    }

    static Item item(String path) {
        // Looks up a cqrepoured item by its path.
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("cqrepoured", path));
    }

    static String name(ItemStack stack) {
        return stack.getItem().getName(stack).getString();
    }

    static String path(Identifier id) {
        // Keeps the last two path segments: "a/b/c/d.png" becomes "c/d.png", and a path with a
        // single slash, such as "npc/guard.png", stays as it is.
        return id.getPath().replaceAll(".*/(.*/.*)", "$1");
    }

    CompoundTag saved(Entity entity) {
        // Saves without the entity id into a compound, which load() can read back through
        // TagValueInput.
        var out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
        entity.saveWithoutId(out);
        return out.buildResult();
    }

    @SuppressWarnings("unchecked")
    static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) {
        // Builds a renderer from the provider the mod registered for the type, using a new
        // context.
        return ((EntityRendererProvider<T>) ModLoader.RENDERERS.renderers.get(type)).create(new EntityRendererProvider.Context());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static GeoEntityRenderer.Frame draw(Entity entity) {
        // The raw casts let any entity go through GeckoLib's renderer, and lastFrame keeps what
        // the last render used: geometry, texture, animations and the animations playing.
        var renderer = (GeoEntityRenderer) renderer((EntityType) entity.getType());
        renderer.render(entity, 0.0F, 0.0F, new PoseStack(), new MultiBufferSource.BufferSource(), 0);
        return renderer.lastFrame;
    }
}
