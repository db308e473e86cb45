/*
 * Maps legacy material metadata 0 to 5 onto item stacks. Values 1 to 4 become separate registered
 * items, while 0 and 5 stay this item, with 5 tagged by "legacy_meta" and a custom model value.
 * metadata reads that tag back, and getName builds a translation key for each metadata value from
 * it.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.example.chocolatequest.registry.ModItems;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;

/** Legacy material item; metadata 1 to 4 map to dedicated mod items. */
public final class NativeVillageMaterial extends Item {

    /**
     * Indexed by metadata, so its length bounds the accepted range to 0 through 5.
     */
    public static final String[] ORIGINAL_NAMES = { "hammer", "turtleScale", "bullLeather", "slimeBall",
            "spiderLeather", "monkingBone" };

    public NativeVillageMaterial(Item.Properties properties) { super(properties); }

    public static int metadata(ItemStack stack) {
        final int value = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag().getIntOr("legacy_meta", 0);
        if (value < 0 || value >= ORIGINAL_NAMES.length)
            throw new IllegalArgumentException("Invalid original village material metadata");
        return value;
    }

    public static ItemStack stack(int metadata, int count) {
        if (metadata < 0 || metadata >= ORIGINAL_NAMES.length || count < 1)
            throw new IllegalArgumentException("Invalid original village material stack");
        // These stacks carry no legacy_meta tag; the metadata is carried only by which item is
        // chosen.
        if (metadata >= 1 && metadata <= 4) {
            // These metadata values are represented by their own registered items.
            final Item item = switch (metadata) {
                case 1 -> ModItems.SCALE_TURTLE.get();
                case 2 -> ModItems.BULL_LEATHER.get();
                case 3 -> ModItems.SLIME_BALL_CQR.get();
                default -> ModItems.SPIDER_LEATHER.get();
            };
            return new ItemStack(item, count);
        }
        final var stack = new ItemStack(VillageContent.MATERIAL.get(), count);
        // Only metadata 5 reaches this branch with a tag, and its model value 5.0 is exposed to
        // item model selection.
        if (metadata != 0) {
            final var tag = new CompoundTag();
            tag.putInt("legacy_meta", metadata);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            stack.set(DataComponents.CUSTOM_MODEL_DATA,
                    new CustomModelData(List.of(Float.valueOf(metadata)), List.of(), List.of(), List.of()));
        }
        return stack;
    }

    @Override
    public Component getName(ItemStack stack) {
        // e.g. metadata 5 yields "item.cqrepoured.legacy_material.5"; an out-of-range tag throws
        // through metadata.
        return Component.translatable("item.cqrepoured.legacy_material." + metadata(stack));
    }
}
