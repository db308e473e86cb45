/*
 * The upgrade menu from an NPC's ENCHANT action, through its screen's buttons, and
 * VillageUpgrades' rules; then the upgrades in play through VillageAwakenings' handlers.
 */
package hu.belnevik.cqrepoured.forge.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.chocolatequest.entity.projectile.ProjectileBulletEntity;
import com.example.chocolatequest.registry.ModItems;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts its own server in a fresh temp directory through start, so no state carries
 * over between tests.
 */
class UpgradesTest {
    private static final String SWORD = "cqrepoured:legacy_sword_shield_iron", HAT = "cqrepoured:legacy_witch_hat";
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start(@TempDir Path world) {
        server = MinecraftServer.start(world, 1L, true);
        level = server.overworld();
        player = server.join("Steve");
        player.setOnGround(true);
    }

    @Test
    void enchantActionOpensMenuWhoseButtonsUpgrade() throws Exception {
        var npc = npc(2);
        // ENCHANT for enchantments (operator 0) up to level 2.
        npc.configure(TagParser.parseCompoundFully("{Conversation:{Options:[{Actions:[{Type:1,Operator:0,Value:2}]}]}}"), BlockPos.ZERO, 0);
        // 30 levels pay for the first two upgrades below: 30 - 5 = 25, then 25 - 13 = 12.
        player.experienceLevel = 30;
        player.getInventory().setItem(0, new ItemStack(item(SWORD)));
        player.getInventory().setItem(1, new ItemStack(Items.EXPERIENCE_BOTTLE, 3));
        player.interactOn(npc, InteractionHand.MAIN_HAND);
        // The first dialogue button runs the option's ENCHANT action, which leaves a VillageMenu
        // open.
        press(0);
        VillageMenu menu = (VillageMenu) player.containerMenu;
        // Shift-clicks from hotbar slots 0 and 1.
        menu.quickMoveStack(player, 29);
        menu.quickMoveStack(player, 30);
        server.tick();
        assertEquals("enchantment.minecraft.sharpness", button(0).message.getString());
        // Unenchanted: 1 + 5 + maxCost(0) / 4, less a level per bottle.
        assertEquals(List.of("Costs 5 levels", "Costs 7 levels", "Costs 14 levels"), states());
        press(0);
        assertEquals(25, player.experienceLevel);
        // All three bottles went into that one upgrade, leaving the catalyst slot empty.
        assertEquals(ItemStack.EMPTY, menu.upgradeSlots().getItem(1));
        // Smite conflicts; sharpness 1 adds minCost(8) = 78 to the base, 78 / 12 = 6.
        assertEquals(List.of("Costs 13 levels", "off Cannot be upgraded", "Costs 22 levels"), states());
        press(0);
        // Level 2 is the menu's cap; 12 levels can't pay 156 / 12 + 5 + 11, nor on the server.
        assertEquals(List.of("off Cannot be upgraded", "off Cannot be upgraded", "off Costs 29 levels"), states());
        // Pressing the inactive button still sends the click, and the server refuses it as well,
        // so unbreaking stays at 0.
        press(2);
        var unbreaking = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(Enchantments.UNBREAKING).orElseThrow();
        assertEquals(0, EnchantmentHelper.getItemEnchantmentLevel(unbreaking, menu.upgradeSlots().getItem(0)));
        // With instabuild set, the same press succeeds without charging any levels, and the count
        // stays at 12.
        player.getAbilities().instabuild = true;
        press(2);
        assertEquals(12, player.experienceLevel);
        // Button 4 closes the menu, and the upgraded sword comes back to hotbar slot 0.
        press(4);
        assertNull(player.containerMenu);
        assertEquals(1, EnchantmentHelper.getItemEnchantmentLevel(unbreaking, player.getInventory().getItem(0)));
    }

    @Test
    void legacyUpgradeRules() throws Exception {
        Item sword = item(SWORD), hat = item(HAT);
        // ids lists which of the upgrade ids 0 to 16 an item accepts in a category. The revolver
        // accepts none in category 1, and the hat gains id 16 only in category 4.
        assertEquals("[0, 1, 7, 8] [2, 3] [4, 5] [6] [9, 10, 11] [] [12, 13] [14, 15] [14, 15, 16]", String.join(" ", Stream.of(
                ids(sword, 1), ids(ModItems.DAGGER_IRON.get(), 1), ids(ModItems.GREAT_SWORD_IRON.get(), 1), ids(ModItems.SPEAR_IRON.get(), 1),
                ids(ModItems.REVOLVER.get(), 2), ids(ModItems.REVOLVER.get(), 1), ids(ModItems.STAFF.get(), 3), ids(hat, 3), ids(hat, 4)).toList()));
        // Caps: the id's own, the menu's.
        ItemStack capped = upgraded(sword, "{0:9}"), owned = upgraded(sword, "{0:1}");
        // The stored 9 reads as 2, id 0's own cap, so even a menu allowing 9 has nothing left to
        // offer.
        assertEquals(2, VillageUpgrades.level(capped, 0));
        assertNull(plan(capped, ItemStack.EMPTY, 9, 0));
        // At level 1, with the menu capped at 1, there is likewise no plan.
        assertNull(plan(owned, ItemStack.EMPTY, 1, 0));
        // An iron sword in the catalyst slot also yields no plan.
        assertNull(plan(owned, new ItemStack(Items.IRON_SWORD), 9, 0));
        // Total 1 + 6 * 1: 49 / 2 + 4; a level off per bottle, down to 1.
        assertEquals(28, plan(owned, ItemStack.EMPTY, 9, 1).cost());
        // Three bottles take 3 off 28.
        assertEquals(25, plan(owned, new ItemStack(Items.EXPERIENCE_BOTTLE, 3), 9, 0).cost());
        // 64 bottles would take the cost below 1, so it stops at 1.
        assertEquals(1, plan(owned, new ItemStack(Items.EXPERIENCE_BOTTLE, 64), 9, 0).cost());
    }

    @Test
    void playerTickRepairsTagsOwnerAndRegeneratesStamina() throws Exception {
        // The sword is damaged by 10 in hotbar slot 3, and the hat in the head slot carries ids 14
        // and 15 at level 4.
        ItemStack sword = upgraded(item(SWORD), "{0:1,1:3}");
        sword.setDamageValue(10);
        player.getInventory().setItem(3, sword);
        player.setItemSlot(EquipmentSlot.HEAD, upgraded(item(HAT), "{14:4,15:4}"));
        // One level and zero stamina, so the first tick's repair and stamina gain are both
        // measured from a known start.
        player.experienceLevel = 1;
        stamina(0);
        server.tick();
        // A point repairs 3 and takes the only level (9 points), leaving 6/7 of the bar.
        assertEquals(7, sword.getDamageValue());
        assertEquals(6 / 7F, player.experienceLevel + player.experienceProgress, 1e-6);
        assertEquals(0.07, stamina(-1), 1e-9);
        server.tick();
        // The repair does not repeat on the next tick.
        assertEquals(7, sword.getDamageValue());
        // Set just under the cap, so the ticks up to 400 can reach the cap but the assertion shows
        // they never pass it.
        stamina(59.99);
        while (player.tickCount < 400) server.tick();
        // Capped at 50 + 4 * 2.5; the owner is written on the 400th tick.
        assertEquals(60, stamina(-1), 1e-9);
        assertEquals("Steve", sword.get(DataComponents.CUSTOM_DATA).copyTag().getStringOr("OriginalOwner", ""));
    }

    @Test
    void ownedDropsOutliveLavaAndAgeAndFollowTheirOwner() throws Exception {
        // Lava sits at block x 5. The owned and burnt drops fall into it at x 5.5, while old lands
        // clear of it at x 9.5.
        level.setBlock(new BlockPos(5, 0, 0), Blocks.LAVA.defaultBlockState(), 3);
        ItemEntity owned = drop(5, upgraded(item(SWORD), "{0:2},OriginalOwner:Steve")), burnt = drop(5, null), old = drop(9, null);
        // The owner stands at x 20, where the owned drop is expected to end up.
        player.setPos(20, 0, 0);
        // After 19 ticks the lava has destroyed the plain drop, while the owned one is not burning
        // and is moving up at 0.2.
        for (int i = 0; i < 19; i++) server.tick();
        assertFalse(burnt.isAlive());
        assertEquals(0, owned.getRemainingFireTicks());
        assertEquals(0.2, owned.getDeltaMovement().y);
        // The 20th tick moves the owned drop to the owner's x.
        server.tick();
        // Every 20 of its ticks a level-2 drop joins its owner.
        assertEquals(20, owned.getX());
        while (owned.tickCount < 6000) server.tick();
        // 6000 ticks is the vanilla item age at which old despawns; the owned drop outlives it.
        assertFalse(old.isAlive());
        assertTrue(owned.isAlive());
    }

    @Test
    void greatswordUseGivesBerserkThenBackJumpAndSpearReach() throws Exception {
        player.getInventory().setItem(0, upgraded(ModItems.GREAT_SWORD_IRON.get(), "{4:1,5:2}"));
        use();
        // After 40 ticks, the base speed of 0.1 plus the capped 30 * 2 / 400 = 0.15 gives 0.25.
        for (int i = 0; i < 40; i++) server.tick();
        // Speed grows with use time up to 30 ticks: 30 * 2 / 400.
        assertEquals(0.25, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(0.5, player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-9);
        player.releaseUsingItem();
        // One tick after release the speed bonus is gone and speed is back to 0.1.
        server.tick();
        assertEquals(0.1, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        // Facing +z, held 40 > 30 ticks: pushed back by 1 + level.
        assertEquals(0.3, player.getDeltaMovement().y);
        assertEquals(-2, player.getDeltaMovement().z);
        player.getInventory().setItem(0, upgraded(ModItems.SPEAR_IRON.get(), "{6:3}"));
        // Holding the spear adds 0.6 to the base reach of 3, applied on the next tick.
        server.tick();
        assertEquals(3.6, player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE), 1e-9);
    }

    @Test
    void daggerDodgeNeedsStaminaAndBackstabHitsFromBehind() throws Exception {
        player.getInventory().setItem(0, upgraded(ModItems.DAGGER_IRON.get(), "{2:2,3:1}"));
        // With 10 stamina, one dodge costs 8 and leaves 2, too little for a second.
        stamina(10);
        assertEquals(InteractionResult.PASS, use());
        assertEquals(InteractionResult.FAIL, use());
        assertEquals("Too tired", player.lastMessage.getString());
        assertEquals(2, stamina(-1), 1e-9);
        // Left unturned, the NPC is hit from behind: two hits in one tick deal 1.8 then 1, so 20 -
        // 2.8 = 17.2.
        var victim = npc(2);
        // From behind: 1 + 1 * 2 * 0.4, the bonus once a tick.
        player.attack(victim);
        player.attack(victim);
        assertEquals(17.2F, victim.getHealth(), 1e-5);
        // Turned to yaw 180, the NPC takes the next hit, a tick later, without the bonus: 17.2 - 1
        // = 16.2.
        victim.setYRot(180);
        server.tick();
        player.attack(victim);
        assertEquals(16.2F, victim.getHealth(), 1e-5);
    }

    @Test
    void bulletsHitHarderFireIsResistedAndAmmoIsSaved() throws Exception {
        ItemStack gun = upgraded(ModItems.REVOLVER.get(), "{10:2,11:2}");
        player.getInventory().setItem(0, gun);
        var bullet = new ProjectileBulletEntity(level, player, 0);
        level.addFreshEntity(bullet);
        var victim = npc(2);
        // A bullet damage type with the bullet and the player as sources turns 4 damage into 8,
        // leaving 12 of 20.
        victim.hurtServer(level, new DamageSource(Holder.direct(new DamageType("bullet")), bullet, player), 4);
        assertEquals(12, victim.getHealth());
        // With the hat's id 16, a fire hit and a mob hit of 5 each leave the player at 11 of 20.
        player.setItemSlot(EquipmentSlot.HEAD, upgraded(item(HAT), "{16:1}"));
        player.hurtServer(level, level.damageSources().onFire(), 5);
        player.hurtServer(level, level.damageSources().mobAttack(victim), 5);
        assertEquals(11, player.getHealth());
        // Level 2 uses a bullet half the time.
        RandomSource random = RandomSource.create(7);
        // A fixed seed makes the count repeatable, and 400 draws must land strictly between 160
        // and 240, within 40 of the expected 200.
        long used = IntStream.range(0, 400).filter(i -> VillageAwakenings.consumeBullet(gun, random)).count();
        assertTrue(used > 160 && used < 240, "used " + used);
    }

    @Test
    void swordShieldBlockSavesItAndStrikesBack() throws Exception {
        // Both swords have id 8 at level 2; only shield also has id 7 at level 4.
        ItemStack shield = upgraded(item(SWORD), "{7:4,8:2}"), plain = upgraded(item(SWORD), "{8:2}");
        var attacker = npc(2);
        // Retaliation deals 3 + 2 * 2 within 3 blocks.
        block(shield, attacker, 1);
        // The attacker at z 2 is within 3 blocks: 20 - 7 = 13.
        assertEquals(13, attacker.getHealth());
        // At z 4 the attacker is out of retaliation range, and the plain sword wears by 6.
        attacker.setPos(0, 0, 4);
        block(plain, attacker, 1);
        assertEquals(6, plain.getDamageValue());
        // Level 4 spares it 4 times in 5, else a block costs 1 + 5.
        block(shield, attacker, 100);
        // Wearing 6 on all 100 blocks would reach 600, and about one block in five would be near
        // 120; the bound of 240 allows up to 40 unspared blocks.
        assertTrue(shield.getDamageValue() > 0 && shield.getDamageValue() < 240, "worn " + shield.getDamageValue());
        // The attacker stays at 13 because it is still at z 4, and the player loses no health
        // while blocking.
        assertEquals(13, attacker.getHealth());
        assertEquals(20, player.getHealth());
    }

    /**
     * Hits land only after ten ticks of use, and releasing ends the block.
     */
    private void block(ItemStack shield, LegacyVillageNpc attacker, int hits) {
        player.getInventory().setItem(0, shield);
        use();
        for (int i = 0; i < 10; i++) server.tick();
        for (int i = 0; i < hits; i++) player.hurtServer(level, level.damageSources().mobAttack(attacker), 5);
        player.releaseUsingItem();
    }

    private InteractionResult use() {
        return player.useItem(InteractionHand.MAIN_HAND);
    }

    /**
     * A negative argument only reads the value, and an absent value reads as -1.
     */
    private double stamina(double set) {
        if (set >= 0) player.getPersistentData().putDouble("legacy_village_stamina", set);
        return player.getPersistentData().getDoubleOr("legacy_village_stamina", -1);
    }

    private ItemEntity drop(double x, ItemStack stack) {
        // Null gives a plain sword; adding 0.5 centres the drop on its block column.
        ItemEntity drop = new ItemEntity(level, x + 0.5, 0, 0.5, stack == null ? new ItemStack(item(SWORD)) : stack);
        level.addFreshEntity(drop);
        return drop;
    }

    private LegacyVillageNpc npc(double z) {
        var npc = new LegacyVillageNpc(VillageContent.NPC.get(), level);
        npc.setPos(0, 0, z);
        level.addFreshEntity(npc);
        return npc;
    }

    static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    }

    /**
     * The awk text is pasted into {awk:...}, so any trailing part lands beside it:
     * "{0:2},OriginalOwner:Steve" gives {awk:{0:2},OriginalOwner:Steve}.
     */
    static ItemStack upgraded(Item item, String awk) throws Exception {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(TagParser.parseCompoundFully("{awk:" + awk + "}")));
        return stack;
    }

    private static String ids(Item item, int category) {
        return IntStream.range(0, 17).filter(id -> VillageUpgrades.compatible(new ItemStack(item), category, id)).boxed().toList().toString();
    }

    /**
     * The item goes in slot 0 and the catalyst in slot 1, the two slots that plan reads.
     */
    private VillageUpgrades.Plan plan(ItemStack item, ItemStack catalyst, int maxLevel, int id) {
        SimpleContainer slots = new SimpleContainer(2);
        slots.setItem(0, item);
        slots.setItem(1, catalyst);
        return VillageUpgrades.plan(player, slots, 1, maxLevel, id);
    }

    /**
     * Reads the client screen's children by position, so the indices follow the screen's widget
     * order.
     */
    private static Button button(int index) {
        return (Button) Minecraft.getInstance().screen.children().get(index);
    }

    /**
     * onPress is called directly, even on an inactive button, and the tick lets the server act on
     * the click.
     */
    private void press(int index) {
        button(index).onPress();
        server.tick();
    }

    /**
     * Inactive buttons are prefixed with off, followed by their tooltip text.
     */
    private static List<String> states() {
        return IntStream.range(0, 3).mapToObj(i -> (button(i).active ? "" : "off ") + button(i).tooltip.message.getString()).toList();
    }
}
