/*
 * Healing item whose level is stored as a "legacy_meta" integer in custom data. metadata reads and
 * validates that level, and stack builds stacks that carry it. The use duration, display name and
 * heal amount all derive from it. Using the item starts a drink, and finishUsingItem applies the
 * heal on the server when the drink completes.
 */
package hu.belnevik.cqrepoured.forge.world;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/** Drinkable healing item whose metadata sets its strength and use time. */
public final class NativeVillageHealingPotion extends Item {

    public NativeVillageHealingPotion(Item.Properties properties) { super(properties); }

    /**
     * Missing custom data or key reads as 0; values outside 0 to Short.MAX_VALUE throw, which also
     * makes getName and the use duration throw on such stacks.
     */
    public static int metadata(ItemStack stack) {
        final int value = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag().getIntOr("legacy_meta", 0);
        if (value < 0 || value > Short.MAX_VALUE)
            throw new IllegalArgumentException("Invalid original healing potion metadata");
        return value;
    }

    public static ItemStack stack(int metadata, int count) {
        if (metadata < 0 || metadata > Short.MAX_VALUE || count < 1)
            throw new IllegalArgumentException("Invalid original healing potion stack");
        final var stack = new ItemStack(VillageContent.HEALING_POTION.get(), count);
        // Level 0 is stored as no tag, so a plain stack and stack(0, n) carry the same data.
        if (metadata != 0) {
            final var tag = new CompoundTag();
            tag.putInt("legacy_meta", metadata);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
        return stack;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.DRINK; }
    @Override public int getUseDuration(ItemStack stack, LivingEntity user) {
        // Ten ticks per level on top of 25; e.g. level 2 takes 45 ticks.
        return metadata(stack) * 10 + 25;
    }

    @Override
    public Component getName(ItemStack stack) {
        var name = Component.translatable("item.cqrepoured.legacy_healing_potion");
        final int level = metadata(stack);
        // Only levels 1 to 5 get a numeral; level 0 and levels above 5 show the bare name.
        if (level >= 1 && level <= 5) name = name.append(" " + new String[] { "", "I", "II", "III", "IV", "V" }[level]);
        return name;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        // The heal and the consumption only happen on the server for a non-creative player below
        // full health; otherwise the stack is returned unchanged.
        if (!level.isClientSide() && user instanceof Player player && !player.getAbilities().instabuild
                && player.getHealth() < player.getMaxHealth()) {
            // Heals 4 plus 2 per level; e.g. level 3 heals 10.
            player.heal(4 + metadata(stack) * 2);
            stack.shrink(1);
        }
        return stack;
    }
}
