/*
 * Item whose stack records a banner type and size in custom data. stack() builds one with the same
 * checks the entity applies. useOn creates a banner in the block next to the clicked face, turns
 * it toward the player and, if its box is clear, spawns it on the server.
 */
package hu.belnevik.cqrepoured.forge.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** Item that places a village banner; its type and size are kept in custom data. */
public final class NativeVillageBannerItem extends Item {

    public NativeVillageBannerItem(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack stack(int type, float size) {
        // The bounds match NativeVillageBanner.configure, so every stack built here places without
        // throwing.
        if (type < 0 || type > 16 || !Float.isFinite(size) || size <= 0.0F) throw new IllegalArgumentException("Invalid banner item state");
        ItemStack result = new ItemStack(VillageContent.BANNER_ITEM.get());
        CompoundTag tag = new CompoundTag();
        tag.putInt("type", type);
        tag.putFloat("size", size);
        result.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return result;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level world = context.getLevel();
        ItemStack item = context.getItemInHand();
        // A stack without custom data reads as an empty tag, which gives type 0 and size 1.0.
        CompoundTag tag = item.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        NativeVillageBanner banner = new NativeVillageBanner(VillageContent.BANNER.get(), world);
        // Values edited into the stack outside stack() are checked here, and configure throws if
        // they are out of range.
        banner.configure(tag.getIntOr("type", 0), tag.getFloatOr("size", 1.0F));
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        banner.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
        // Subtracting 180 from the player's yaw turns the banner to face them; without a player it
        // faces yaw 0.
        banner.setYRot(context.getPlayer() == null ? 0.0F : context.getPlayer().getYRot() - 180.0F);
        // The collision check runs on both sides, so a blocked spot fails on the client as well.
        if (!world.noCollision(banner, banner.getBoundingBox())) return InteractionResult.FAIL;
        if (!world.isClientSide()) {
            if (!world.addFreshEntity(banner)) return InteractionResult.FAIL;
            // Players with instabuild keep the item; everyone else uses one.
            if (context.getPlayer() == null || !context.getPlayer().getAbilities().instabuild) item.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
