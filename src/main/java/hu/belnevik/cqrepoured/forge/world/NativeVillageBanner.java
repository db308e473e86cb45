/*
 * Entity for a village banner whose type (0 to 16) and size scale sit in synced entity data, so
 * clients see the values the server sets through configure. The size scales the hitbox height,
 * which is recomputed whenever SIZE changes on either side. Each tick applies gravity and
 * horizontal damping. Any hit on the server drops an item with the same type and size, then
 * removes the entity. Saved data and fromStand both pass through configure, so out-of-range values
 * throw instead of being stored.
 */
package hu.belnevik.cqrepoured.forge.world;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Village banner entity with a synced type and size. It falls under gravity and drops
 * its item when hit.
 */
public final class NativeVillageBanner extends Entity {

    private static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.defineId(NativeVillageBanner.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> SIZE = SynchedEntityData.defineId(NativeVillageBanner.class, EntityDataSerializers.FLOAT);
    /**
     * Client-side only and neither synced nor saved; in this class it is only ever set to 0.4.
     */
    private float renderOffset;

    public NativeVillageBanner(EntityType<? extends NativeVillageBanner> type, Level level) { super(type, level); }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(TYPE, 0); builder.define(SIZE, 1.0F); }
    public int bannerType() { return entityData.get(TYPE); }
    /**
     * Returns 1.0 while entity data is null, so getDimensions still yields a height then.
     */
    public float bannerSize() { return getEntityData() == null ? 1.0F : entityData.get(SIZE); }
    public float renderOffset() { return renderOffset; }

    public void configure(int type, float size) {
        // The same bounds as NativeVillageBannerItem.stack: type 0 to 16 inclusive, and size
        // finite and positive.
        if (type < 0 || type > 16 || !Float.isFinite(size) || size <= 0.0F) throw new IllegalArgumentException("Invalid original banner type/size");
        // Refreshing here updates the box on the calling side at once; other sides refresh through
        // onSyncedDataUpdated.
        entityData.set(TYPE, type); entityData.set(SIZE, size); refreshDimensions();
    }

    @Override public void onSyncedDataUpdated(EntityDataAccessor<?> key) { super.onSyncedDataUpdated(key); if (key == SIZE) refreshDimensions(); }
    /**
     * Width stays 0.5 and height is 1.8 times the size, so size 2 gives a 3.6-block box.
     */
    @Override public EntityDimensions getDimensions(Pose pose) { return EntityDimensions.scalable(0.5F, 1.8F * bannerSize()); }

    @Override
    public void tick() {
        super.tick();
        // 0.04 of downward speed is added each tick before moving. Afterwards only the horizontal
        // components are multiplied by 0.9, so falls are not slowed here.
        setDeltaMovement(getDeltaMovement().add(0.0D, -0.04F, 0.0D));
        move(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x * 0.9D, motion.y, motion.z * 0.9D);
        // Client-side render lift when standing on a fence, checked every 100 ticks.
        if (level().isClientSide() && tickCount % 100 == 0 && level().getBlockState(blockPosition().below()).is(BlockTags.FENCES)) renderOffset = 0.4F;
    }

    /**
     * The banner can be targeted by attacks while alive but is never pushed by other entities.
     */
    @Override public boolean isPickable() { return !isRemoved(); }
    @Override public boolean isPushable() { return false; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // The removed check stops a second hit in the same tick from dropping a second item.
        if (isRemoved()) return false;
        spawnAtLocation(level, NativeVillageBannerItem.stack(bannerType(), bannerSize()));
        discard();
        return true;
    }

    /**
     * Missing keys default to type 0 and size 1.0; invalid stored values throw through configure.
     */
    @Override protected void readAdditionalSaveData(ValueInput input) { configure(input.getIntOr("type", 0), input.getFloatOr("size", 1.0F)); }
    @Override protected void addAdditionalSaveData(ValueOutput output) { output.putInt("type", bannerType()); output.putFloat("size", bannerSize()); }

    public static Optional<NativeVillageBanner> fromStand(Level world, BlockPos pos, CompoundTag originalStand) {
        // Only stands whose flag is true produce a banner.
        if (!originalStand.getBooleanOr("flag", false)) return Optional.empty();
        NativeVillageBanner banner = new NativeVillageBanner(VillageContent.BANNER.get(), world);
        // The banner type comes from the stand item's Damage value, and the size is always 1.0.
        banner.configure(originalStand.getCompoundOrEmpty("Item").getIntOr("Damage", 0), 1.0F);
        banner.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
        // The stand's integer rot is used directly as the yaw in degrees.
        banner.setYRot(originalStand.getIntOr("rot", 0));
        return Optional.of(banner);
    }
}
