// Stand-in for the base mod's ModEntities: the base mod's entity types that this mod names.
package com.example.chocolatequest.registry;

import com.example.chocolatequest.entity.bases.AbstractEntityCQR;
import com.example.chocolatequest.entity.boss.EntityCQRMonking;
import com.example.chocolatequest.entity.boss.GiantTortoiseEntity;
import com.example.chocolatequest.entity.boss.ShelobEntity;
import com.example.chocolatequest.entity.mob.BullEntity;
import com.example.chocolatequest.entity.projectile.ProjectileBulletEntity;

import dev.gkissel.forgeweave.forge.registry.DeferredHolder;
import dev.gkissel.forgeweave.forge.registry.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

import java.util.List;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "cqrepoured");
    public static final DeferredHolder<EntityType<?>, EntityType<ProjectileBulletEntity>> BULLET = ENTITIES.register("projectile_bullet",
            () -> EntityType.Builder.<ProjectileBulletEntity>of(ProjectileBulletEntity::new, MobCategory.MISC).sized(0.25F, 0.25F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("cqrepoured", "projectile_bullet"))));

    // The enemies a legacy village's spawners name.
    public static final DeferredHolder<EntityType<?>, EntityType<EntityCQRMonking>> MONKING = mob("monking", EntityCQRMonking::new);
    public static final DeferredHolder<EntityType<?>, EntityType<BullEntity>> BULL = mob("cq_bull", BullEntity::new);
    public static final DeferredHolder<EntityType<?>, EntityType<GiantTortoiseEntity>> GIANT_TORTOISE = mob("giant_tortoise", GiantTortoiseEntity::new);
    public static final DeferredHolder<EntityType<?>, EntityType<ShelobEntity>> SHELOB = mob("shelob", ShelobEntity::new);

    private static <T extends AbstractEntityCQR> DeferredHolder<EntityType<?>, EntityType<T>> mob(String name, EntityType.EntityFactory<T> factory) {
        return ENTITIES.register(name, () -> EntityType.Builder.of(factory, MobCategory.MONSTER).sized(0.6F, 1.95F).build(ENTITIES.key(name)));
    }

    /** The base mod's attribute sets, given when the host collects them. */
    public static void attributes(EntityAttributeCreationEvent event) {
        for (var mob : List.of(MONKING, BULL, GIANT_TORTOISE, SHELOB)) event.put(mob.get(), AbstractEntityCQR.createCQRAttributes().build());
    }

    private ModEntities() {}
}
