/*
 * Registers the special items that village NPCs can carry and defines their behaviour:
 * sword-shields and a shield that block through the vanilla BlocksAttacks component, a leather
 * robe that feeds its wearer, a leather hat, and two guns built on the revolver. All entries go
 * through the shared VillageContent item register under fixed ids, and each item's id key is set
 * on its properties before construction.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.example.chocolatequest.item.ItemRevolver;

import dev.gkissel.forgeweave.forge.registry.DeferredRegister;

import hu.belnevik.cqrepoured.forge.item.ArmorItem;
import hu.belnevik.cqrepoured.forge.item.SwordItem;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.level.Level;

public final class VillageSpecialItems {
    public static void register() {
        DeferredRegister<Item> items = VillageContent.ITEMS;
        for (var material : new String[] { "iron", "diamond" }) {
            var id = "legacy_sword_shield_" + material;
            // The same class covers both materials; only the tool material passed in differs
            // between the iron and diamond ids.
            items.register(id, () -> new SwordShield(new Item.Properties().setId(items.key(id)),
                    material.equals("diamond") ? ToolMaterial.DIAMOND : ToolMaterial.IRON));
        }
        // The shield gets 336 durability and the same blocking component the sword-shields use.
        items.register("legacy_shield", () -> new VillageShield(new Item.Properties().setId(items.key("legacy_shield"))
                .durability(336).component(DataComponents.BLOCKS_ATTACKS, blocking())));
        items.register("legacy_mage_robe", () -> new Robe(new Item.Properties().setId(items.key("legacy_mage_robe"))));
        items.register("legacy_witch_hat", () -> new ArmorItem(Holder.direct(ArmorMaterials.LEATHER), ArmorItem.Type.HELMET,
                new Item.Properties().setId(items.key("legacy_witch_hat")).durability(555).rarity(Rarity.RARE)));
        items.register("legacy_golem_gun", () -> new GolemGun(new Item.Properties().setId(items.key("legacy_golem_gun")), false));
        items.register("legacy_golem_railgun", () -> new GolemGun(new Item.Properties().setId(items.key("legacy_golem_railgun")), true));
    }

    public static final class SwordShield extends SwordItem {
        public SwordShield(Item.Properties properties, ToolMaterial material) {
            // Attack damage bonus 3.0 and attack speed -2.4 feed the standard sword stats, and the
            // blocking component is added on top so the sword can also block.
            super(material, properties.sword(material, 3.0F, -2.4F)
                    .component(DataComponents.BLOCKS_ATTACKS, blocking()));
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            // Use always starts blocking at once and consumes the interaction, with no other
            // condition checked.
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }

        @Override
        public ItemUseAnimation getUseAnimation(ItemStack stack) {
            return ItemUseAnimation.BLOCK;
        }

        @Override
        public int getUseDuration(ItemStack stack, LivingEntity entity) {
            // 72000 ticks makes the use effectively last until the player lets go.
            return 72000;
        }
    }

    public static final class VillageShield extends ShieldItem {
        VillageShield(Item.Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }

        @Override
        public ItemUseAnimation getUseAnimation(ItemStack stack) {
            return ItemUseAnimation.BLOCK;
        }

        @Override
        public int getUseDuration(ItemStack stack, LivingEntity entity) {
            return 72000;
        }
    }

    private static BlocksAttacks blocking() {
        // Blocking takes effect after 0.25 seconds; the single reduction covers a 90-degree arc
        // for every damage type with base 0 and factor 1, so blocked damage is absorbed in full.
        // Hits under 3 damage cost no durability; larger hits cost 1 plus the damage, so a
        // 5-damage hit costs 6.
        return new BlocksAttacks(0.25F, 1.0F,
                List.of(new BlocksAttacks.DamageReduction(90.0F, Optional.empty(), 0.0F, 1.0F)),
                new BlocksAttacks.ItemDamageFunction(3.0F, 1.0F, 1.0F),
                Optional.empty(), Optional.empty(), Optional.empty());
    }

    public static final class Robe extends ArmorItem {
        Robe(Item.Properties properties) {
            // Leather armor stats as a chestplate, with 1850 durability and uncommon rarity.
            super(Holder.direct(ArmorMaterials.LEATHER), ArmorItem.Type.CHESTPLATE,
                    properties.durability(1850).rarity(Rarity.UNCOMMON));
        }

        public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
            // Only while worn in the chest slot, and only on ticks divisible by 100, the wearer's
            // food data receives 1 point with a saturation modifier of 6.
            if (slot == EquipmentSlot.CHEST && entity instanceof Player player && entity.tickCount % 100 == 0) {
                player.getFoodData().eat(1, 6F);
            }
        }
    }

    public static final class GolemGun extends ItemRevolver {
        /**
         * Selects the railgun's slower, exact, long-range values over the gun's faster, scattered,
         * short-range ones.
         */
        private final boolean rail;

        GolemGun(Item.Properties properties, boolean rail) {
            super(properties, 300, 16, 50);
            this.rail = rail;
        }

        @Override
        protected int getShootCooldown() {
            // The railgun waits 20 ticks between shots, the plain gun 10.
            return rail ? 20 : 10;
        }

        @Override
        protected float getInaccuracy() {
            return rail ? 0F : 5F;
        }

        @Override
        public double getRange() {
            // The railgun reaches 64 blocks against the plain gun's 16, and fires with zero
            // inaccuracy against 5.
            return rail ? 64 : 16;
        }

        @Override
        public int getCooldown() {
            // Reports the same value as the shot cooldown, so both cooldown queries always agree.
            return getShootCooldown();
        }
    }

    private VillageSpecialItems() { }
}
