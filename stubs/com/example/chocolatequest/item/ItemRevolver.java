// Stand-in for the base mod's ItemRevolver: its revolver, which fires bullets.
package com.example.chocolatequest.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemRevolver extends Item {
    // The three numbers tune the base mod's own shooting, which the stand-in does not run.
    public ItemRevolver(Item.Properties properties, int durability, int damage, int range) {
        super(properties);
    }

    protected int getShootCooldown() {
        throw new UnsupportedOperationException();
    }

    protected float getInaccuracy() {
        throw new UnsupportedOperationException();
    }

    public double getRange() {
        throw new UnsupportedOperationException();
    }

    public int getCooldown() {
        throw new UnsupportedOperationException();
    }

    /** The ammo type of the bullet in the stack, as ProjectileBulletEntity takes it. */
    public int getLoadedAmmoType(ItemStack stack) {
        // Kept in the stack's custom data; a revolver never loaded fires the plain bullet, 0.
        return stack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY)
                .copyTag().getIntOr("ammo", 0);
    }
}
