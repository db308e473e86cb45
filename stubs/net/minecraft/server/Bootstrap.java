// Stand-in for Minecraft's Bootstrap: puts the vanilla content the stand-ins define into the registries.
package net.minecraft.server;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        register(BuiltInRegistries.BLOCK, Blocks.class, Block.class);
        register(BuiltInRegistries.ITEM, Items.class, Item.class);
        register(BuiltInRegistries.ENTITY_TYPE, EntityType.class, EntityType.class);
        // The player gets only these attributes here, while the game's player supplier holds more,
        // such as attack speed and luck.
        AttributeSupplier.DEFAULTS.put(EntityType.PLAYER, AttributeSupplier.builder().add(Attributes.MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.ENTITY_INTERACTION_RANGE).add(Attributes.SCALE).build());
        AttributeSupplier.DEFAULTS.put(EntityType.WOLF, AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 8.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 4.0).add(Attributes.SCALE).build());
    }

    /** Each constant registers under its field's name in lower case, as the game names them. */
    @SuppressWarnings("unchecked")
    private static <T> void register(MappedRegistry<T> registry, Class<?> holder, Class<?> type) {
        try {
            for (Field field : holder.getFields())
                if (Modifier.isStatic(field.getModifiers()) && type.isAssignableFrom(field.getType()))
                    registry.register(Identifier.fromNamespaceAndPath("minecraft", field.getName().toLowerCase(Locale.ROOT)), (T) field.get(null));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Bootstrap() {}
}
