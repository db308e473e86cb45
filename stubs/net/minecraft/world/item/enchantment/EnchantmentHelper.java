// Stand-in for Minecraft's EnchantmentHelper: reads and edits a stack's enchantments component.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
    }

    /**
     * Always edits ENCHANTMENTS, unlike Minecraft, which edits an enchanted book's
     * STORED_ENCHANTMENTS instead.
     */
    public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> change) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
        change.accept(enchantments);
        ItemEnchantments result = enchantments.toImmutable();
        stack.set(DataComponents.ENCHANTMENTS, result);
        return result;
    }
}
