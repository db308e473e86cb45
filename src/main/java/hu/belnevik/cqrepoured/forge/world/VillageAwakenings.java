/*
 * Forge event handlers that turn upgrade levels, read with VillageUpgrades.level(stack, index),
 * into player and combat effects. The player tick repairs and owner-tags inventory items,
 * regenerates stamina, and keeps attribute modifiers for reach, use-time speed and knockback
 * resistance in step with the main-hand item. The tick also carries out a backward jump that
 * release queues after a long item use. Stamina lives in the player's persistent data under one
 * key, which stamina spends and tick refills. Upgraded item drops join ownedDrops when they enter
 * a level and are looked after each server tick until they are gone. Damage and shield-block
 * events scale bullet hits, add backstab damage, reduce fire and lightning damage, and apply the
 * shield effects.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.example.chocolatequest.entity.projectile.ProjectileBulletEntity;
import com.example.chocolatequest.item.DaggerItem;

import hu.belnevik.cqrepoured.forge.NativeCooldowns;
import hu.belnevik.cqrepoured.forge.NativeMessages;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cqrepoured")
public final class VillageAwakenings {
    private VillageAwakenings() {}

    /**
     * Fixed modifier ids let each tick replace the same modifier rather than stack new ones.
     */
    private static final Identifier REACH = Identifier.parse("cqrepoured:legacy_awakening_reach");
    private static final Identifier BERSERK = Identifier.parse("cqrepoured:legacy_awakening_berserk");
    private static final Identifier RESISTANCE = Identifier.parse("cqrepoured:legacy_awakening_resistance");
    /**
     * Keyed weakly by level so an unloaded level does not stay reachable; join fills each set with
     * drop UUIDs and dropped prunes them.
     */
    private static final Map<ServerLevel, Set<UUID>> ownedDrops = new WeakHashMap<>();

    /** Without the upgrade a bullet is always consumed; otherwise only when a roll below level + 2 reaches two. */
    public static boolean consumeBullet(ItemStack gun, RandomSource random) {
        int saving = VillageUpgrades.level(gun, 11);
        // For example level 1 draws from 0..2 and consumes only on 2 (one in three), while level 2
        // draws from 0..3 and consumes on 2 or 3 (one in two).
        return saving == 0 || random.nextInt(saving + 2) >= 2;
    }

    public static double maximumStamina(Player player) {
        int stamina = 0;
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST,
                EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            stamina += VillageUpgrades.level(player.getItemBySlot(slot), 15);
        }
        // The upgrade-15 levels of all four armour slots are summed; two pieces at level 2 give 4,
        // so the maximum is 50 + 10 = 60.
        return 50.0 + stamina * 2.5;
    }

    /**
     * Spends stamina and reports whether there was enough. Creative players always pass without
     * spending, a missing value counts as full, and a shortfall leaves the stored value unchanged.
     */
    public static boolean stamina(Player player, double amount) {
        if (player.isCreative()) {
            return true;
        }
        CompoundTag data = player.getPersistentData();
        double current = data.getDoubleOr("legacy_village_stamina", maximumStamina(player));
        if (current < amount) {
            return false;
        }
        data.putDouble("legacy_village_stamina", current - amount);
        return true;
    }

    @SubscribeEvent
    public static void player(TickEvent.PlayerTickEvent.Post event) {
        if (event.player() instanceof ServerPlayer player) {
            tick(player);
        }
    }

    public static void tick(ServerPlayer player) {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.isEmpty()) {
                continue;
            }
            int autoRepair = VillageUpgrades.level(stack, 1);
            // Each tick a damaged stack with level L costs one experience point and loses L
            // damage; level 3 from damage 10 goes 7, 4, 1 and then stops because 1 < 3. It needs
            // at least one full experience level.
            if (autoRepair > 0 && stack.isDamageableItem() && stack.getDamageValue() >= autoRepair
                    && player.experienceLevel > 0) {
                player.giveExperiencePoints(-1);
                stack.setDamageValue(stack.getDamageValue() - autoRepair);
            }
            // Every 400 player ticks an upgrade-0 stack gets the player's name as OriginalOwner,
            // but only if no owner is set yet. The tag is copied, edited and stored back with set.
            if (VillageUpgrades.level(stack, 0) > 0 && player.tickCount % 400 == 0) {
                CompoundTag custom = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                if (custom.getStringOr("OriginalOwner", "").isEmpty()) {
                    custom.putString("OriginalOwner", player.getScoreboardName());
                    stack.set(DataComponents.CUSTOM_DATA, CustomData.of(custom));
                }
            }
        }
        // Regeneration is 0.05 per tick plus 0.005 per summed armour level, capped at the maximum;
        // a sum of 4 gives 0.07 per tick, or 1.4 per second.
        double regeneration = 0.05;
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST,
                EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            regeneration += VillageUpgrades.level(player.getItemBySlot(slot), 14) * 0.005;
        }
        CompoundTag data = player.getPersistentData();
        data.putDouble("legacy_village_stamina", Math.min(maximumStamina(player),
                data.getDoubleOr("legacy_village_stamina", maximumStamina(player)) + regeneration));
        ItemStack main = player.getMainHandItem();
        int reach = VillageUpgrades.level(main, 6);
        int berserk = VillageUpgrades.level(main, 5);
        // The use-time effects apply only while the player is using the exact main-hand stack.
        boolean active = player.isUsingItem() && player.getUseItem() == main;
        attribute(player, Attributes.ENTITY_INTERACTION_RANGE, REACH, reach * 0.2);
        // Speed ramps with use time capped at 30 ticks: berserk 2 at 30 or more ticks gives 30 * 2
        // / 400 = 0.15, and knockback resistance gives 2 * 0.25 = 0.5.
        attribute(player, Attributes.MOVEMENT_SPEED, BERSERK, active
                ? Math.min(player.getTicksUsingItem(), 30) * berserk / 400.0 : 0.0);
        attribute(player, Attributes.KNOCKBACK_RESISTANCE, RESISTANCE, active ? berserk * 0.25 : 0.0);
        if (data.getBooleanOr("legacy_back_jump_pending", false)) {
            // The flag is cleared even when no jump happens, so a release while airborne loses the
            // jump; the level is read from the current main-hand item.
            data.remove("legacy_back_jump_pending");
            int jump = VillageUpgrades.level(main, 4);
            if (jump > 0 && player.onGround()) {
                Vec3 look = player.getLookAngle();
                // Push the player backwards, away from the look direction.
                player.setDeltaMovement(-look.x * (1 + jump), 0.3, -look.z * (1 + jump));
                player.syncVelocity = true;
            }
        }
    }

    @SubscribeEvent
    public static boolean dodge(PlayerInteractEvent.RightClickItem event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getItemStack().getItem() instanceof DaggerItem)
                || !player.onGround() || player.isShiftKeyDown()
                || NativeCooldowns.active(player.getCooldowns(), event.getItemStack().getItem())) {
            return false;
        }
        int dodge = VillageUpgrades.level(event.getItemStack(), 3);
        if (dodge > 0 && !stamina(player, 8.0 / dodge)) {
            event.setCancellationResult(InteractionResult.FAIL);
            NativeMessages.display(player, Component.translatable("message.cqrepoured.village.stamina_low"), true);
            return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void release(LivingEntityUseItemEvent.Stop event) {
        // Stop reports the remaining ticks, so use duration minus remaining is the time held; for
        // example 72000 - 71960 = 40 > 30 queues a back jump for the next player tick.
        if (event.getEntity() instanceof ServerPlayer player
                && VillageUpgrades.level(event.getItem(), 4) > 0
                && event.getItem().getUseDuration(player) - event.getDuration() > 30) {
            player.getPersistentData().putBoolean("legacy_back_jump_pending", true);
        }
    }

    /**
     * A zero value removes the modifier; otherwise the transient modifier is replaced only when
     * its amount differs, so an unchanged value leaves it untouched.
     */
    private static void attribute(Player player, Holder<Attribute> attribute,
            Identifier id, double value) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) {
            return;
        }
        if (value == 0) {
            instance.removeModifier(id);
            return;
        }
        AttributeModifier existing = instance.getModifier(id);
        if (existing == null || existing.amount() != value) {
            instance.addOrUpdateTransientModifier(new AttributeModifier(id, value, AttributeModifier.Operation.ADD_VALUE));
        }
    }

    @SubscribeEvent
    public static void join(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (event.getEntity() instanceof ItemEntity drop
                && VillageUpgrades.level(drop.getItem(), 0) > 0) {
            // Upgrade-0 drops never despawn and ignore damage, and their UUIDs are tracked per
            // level for the server tick.
            drop.setUnlimitedLifetime();
            drop.setPermanentlyInvulnerable(true);
            ownedDrops.computeIfAbsent(level, ignored -> new HashSet<>()).add(drop.getUUID());
        }
        if (event.getEntity() instanceof ProjectileBulletEntity bullet
                && bullet.getOwner() instanceof LivingEntity owner) {
            // Bullet power is fixed when the bullet joins, from the owner's main hand at that
            // moment: level 2 gives 1 + 2 * 0.5 = 2.0, which damage later multiplies in.
            int damage = VillageUpgrades.level(owner.getMainHandItem(), 10);
            if (damage > 0) {
                bullet.getPersistentData().putDouble("legacy_awakening_power", 1.0 + damage * 0.5);
            }
        }
    }

    @SubscribeEvent
    public static void dropped(TickEvent.ServerTickEvent.Post event) {
        for (Map.Entry<ServerLevel, Set<UUID>> entry : ownedDrops.entrySet()) {
            ServerLevel level = entry.getKey();
            // Levels that belong to another server are skipped.
            if (level.getServer() != event.server()) {
                continue;
            }
            entry.getValue().removeIf(id -> {
                Entity found = level.getEntity(id);
                // A drop that is missing, because it is dead or not loaded in that level, is
                // removed from tracking for good.
                if (!(found instanceof ItemEntity drop) || !drop.isAlive()) {
                    return true;
                }
                drop.clearFire();
                if (drop.isInLava()) {
                    drop.setDeltaMovement(drop.getDeltaMovement().x, 0.2, drop.getDeltaMovement().z);
                }
                // Drops above level 1 follow their owner every 20 of their own ticks, found by
                // scoreboard name, and only while the owner is in the same level.
                if (VillageUpgrades.level(drop.getItem(), 0) > 1
                        && drop.tickCount % 20 == 0) {
                    String owner = drop.getItem().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                            .copyTag().getStringOr("OriginalOwner", "");
                    ServerPlayer player = event.server().getPlayerList().getPlayerByName(owner);
                    if (player != null && player.level() == level) {
                        drop.setPos(player.position());
                    }
                }
                return false;
            });
        }
    }

    @SubscribeEvent
    public static void damage(LivingHurtEvent event) {
        if (!(event.getEntity().level() instanceof ServerLevel level)) {
            return;
        }
        Entity immediate = event.getSource().getDirectEntity();
        if (immediate instanceof ProjectileBulletEntity bullet) {
            event.setAmount((float) (event.getAmount()
                    * bullet.getPersistentData().getDoubleOr("legacy_awakening_power", 1.0)));
        }
        // Backstab counts only direct melee (the direct entity is the attacker) with a dagger
        // held, and only from behind: the victim's look vector dotted with the direction to the
        // attacker must be below -0.3, and an attacker straight behind gives -1.
        if (event.getSource().getEntity() instanceof LivingEntity attacker && immediate == attacker) {
            ItemStack stack = attacker.getMainHandItem();
            int backstab = VillageUpgrades.level(stack, 2);
            if (backstab > 0 && stack.getItem() instanceof DaggerItem
                    && event.getEntity().getLookAngle().dot(
                            attacker.position().subtract(event.getEntity().position()).normalize()) < -0.3) {
                CompoundTag data = attacker.getPersistentData();
                // The marker of game time plus victim UUID grants the bonus at most once per
                // victim per tick; 6 attack damage at level 2 adds 6 * 2 * 0.4 = 4.8.
                String marker = level.getGameTime() + ":" + event.getEntity().getUUID();
                if (!data.getStringOr("legacy_last_backstab", "").equals(marker)) {
                    event.setAmount(event.getAmount() + (float) attacker.getAttributeValue(Attributes.ATTACK_DAMAGE)
                            * backstab * 0.4F);
                    data.putString("legacy_last_backstab", marker);
                }
            }
        }
        int extinguishing = 0;
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST,
                EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            extinguishing += VillageUpgrades.level(event.getEntity().getItemBySlot(slot), 16);
        }
        if (extinguishing > 0 && (event.getSource().is(DamageTypeTags.IS_FIRE)
                || event.getSource().is(DamageTypeTags.IS_LIGHTNING))) {
            // Each summed level removes 20 percent of fire or lightning damage, floored at zero;
            // level 2 leaves 60 percent and 5 or more blocks it all.
            event.setAmount(event.getAmount() * Math.max(0.0F, 1.0F - extinguishing * 0.2F));
        }
    }

    @SubscribeEvent
    public static void block(ShieldBlockEvent event) {
        if (!(event.getEntity().level() instanceof ServerLevel level)
                || !(event.getBlockedWith().getItem() instanceof VillageSpecialItems.SwordShield)) {
            return;
        }
        int saving = VillageUpgrades.level(event.getBlockedWith(), 7);
        int retaliation = VillageUpgrades.level(event.getBlockedWith(), 8);
        // Each saving level adds a 20 percent chance that the shield takes no damage, so level 5
        // or more always spares it.
        if (saving > 0 && event.getEntity().getRandom().nextInt(100) < saving * 20) {
            event.setShieldTakesDamage(false);
        }
        // Retaliation hits an attacker within 3 blocks (squared distance 9) for 3 + 2 per level,
        // so level 2 deals 7.
        if (retaliation > 0 && event.getDamageSource().getEntity() instanceof LivingEntity attacker
                && event.getEntity().distanceToSqr(attacker) <= 9.0) {
            attacker.hurtServer(level, level.damageSources().mobAttack(event.getEntity()), 3 + retaliation * 2);
        }
    }
}
