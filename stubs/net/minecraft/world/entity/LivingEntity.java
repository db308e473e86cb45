// Stand-in for Minecraft's LivingEntity: health, attributes, equipment and item use as plain state.
package net.minecraft.world.entity;

import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.phys.Vec3;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final AttributeSupplier attributeSupplier;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private BlockPos sleepingPos;
    private float yHeadRot;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTime;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand useHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    /** The type's supplier must be in AttributeSupplier.DEFAULTS, as the game requires a registered one. */
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributeSupplier = AttributeSupplier.DEFAULTS.get(type);
        this.health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, attributeSupplier::createInstance);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0.0F, getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    /** Only the living heal. */
    public void heal(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(handSlot(hand));
    }

    private static EquipmentSlot handSlot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    /** An item in use counts down each tick and is finished when its time runs out; the result replaces it in the hand. */
    @Override
    public void tick() {
        super.tick();
        if (isUsingItem() && --useItemRemaining <= 0) {
            ItemStack result = useItem.getItem().finishUsingItem(useItem, level(), this);
            setItemSlot(handSlot(useHand), result);
            useItem = ItemStack.EMPTY;
        }
        // Travel: what is at rest stays put (a level here may have no ground under it); what moves
        // flies, falls and slides until its motion dies out on the ground.
        Vec3 v = getDeltaMovement();
        if (v.x != 0 || v.y != 0 || v.z != 0) {
            move(MoverType.SELF, v);
            v = getDeltaMovement();
            double friction = onGround() ? 0.546 : 0.91;
            setDeltaMovement(slow(v.x * friction), onGround() ? 0 : (v.y - 0.08) * 0.98, slow(v.z * friction));
        }
    }

    private static double slow(double speed) {
        return Math.abs(speed) < 0.003 ? 0 : speed;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    /** Letting go early fires LivingEntityUseItemEvent.Stop with the ticks that were left. */
    public void releaseUsingItem() {
        if (!isUsingItem()) return;
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, useItem, useItemRemaining));
        useItem = ItemStack.EMPTY;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putFloat("Health", health);
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (!getItemBySlot(slot).isEmpty()) output.store(equipmentKey(slot), ItemStack.OPTIONAL_CODEC, getItemBySlot(slot));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        for (EquipmentSlot slot : EquipmentSlot.values())
            setItemSlot(slot, input.read(equipmentKey(slot), ItemStack.OPTIONAL_CODEC).orElse(ItemStack.EMPTY));
        setHealth(input.getFloatOr("Health", getMaxHealth()));
    }

    private static String equipmentKey(EquipmentSlot slot) {
        return "equipment_" + slot.name().toLowerCase(java.util.Locale.ROOT);
    }

    public void startUsingItem(InteractionHand hand) {
        useHand = hand;
        useItem = getItemInHand(hand);
        useItemRemaining = useItem.getUseDuration(this);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    /** The remaining time counts down in the entity's tick. */
    public int getTicksUsingItem() {
        return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0;
    }

    /** Lies on the bed, which is marked occupied while the sleeper stays. */
    public void startSleeping(BlockPos pos) {
        occupy(pos, true);
        setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
        sleepingPos = pos;
    }

    public void stopSleeping() {
        getSleepingPos().ifPresent(pos -> occupy(pos, false));
        sleepingPos = null;
    }

    private void occupy(BlockPos pos, boolean occupied) {
        var bed = level().getBlockState(pos);
        if (bed.getBlock() instanceof net.minecraft.world.level.block.BedBlock) level().setBlock(pos, bed.setValue(net.minecraft.world.level.block.BedBlock.OCCUPIED, occupied), 3);
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    /** Who last hurt this entity, and at which of its ticks. */
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTime;
    }

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    public Optional<BlockPos> getSleepingPos() {
        return Optional.ofNullable(sleepingPos);
    }

    /** Any living target is fair game except a creative player. */
    public boolean canAttack(LivingEntity target) {
        return target.isAlive() && !(target instanceof Player player && player.isCreative());
    }

    /** Sight runs eye to eye through the level: any block with collision on the way blocks it. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        net.minecraft.world.phys.Vec3 from = getEyePosition(), d = other.getEyePosition().subtract(from);
        int steps = (int) Math.ceil(d.length() * 8);
        for (int i = 1; i < steps; i++) {
            net.minecraft.world.phys.Vec3 p = from.add(d.scale((double) i / steps));
            if (level().getBlockState(BlockPos.containing(p)).blocksMotion()) return false;
        }
        return true;
    }

    /** Damage goes through LivingHurtEvent, whose amount counts; at no health the entity dies. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive() || isInvulnerable()) return false;
        float blocked = blocked(source, amount);
        if (blocked > 0 && blocked >= amount) return false;
        amount -= blocked;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        setHealth(getHealth() - event.getAmount());
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTime = tickCount;
        }
        if (getHealth() <= 0.0F) die(source);
        return true;
    }

    /**
     * An item in use blocks once its delay has passed: of a hit from within its angle of the view it
     * takes what its BlocksAttacks resolves, unless a ShieldBlockEvent listener cancels, and wears by it.
     */
    private float blocked(DamageSource source, float amount) {
        BlocksAttacks blocking = useItem.get(DataComponents.BLOCKS_ATTACKS);
        Entity attacker = source.getDirectEntity();
        if (blocking == null || attacker == null || getTicksUsingItem() < blocking.blockDelaySeconds() * 20) return 0;
        Vec3 look = getLookAngle(), to = attacker.position().subtract(position());
        look = new Vec3(look.x, 0, look.z).normalize();
        to = new Vec3(to.x, 0, to.z).normalize();
        float blocked = blocking.resolveBlockedDamage(amount, Math.acos(Math.clamp(look.dot(to), -1.0, 1.0)));
        if (blocked <= 0) return 0;
        ShieldBlockEvent event = new ShieldBlockEvent(this, source, useItem);
        if (MinecraftForge.EVENT_BUS.post(event)) return 0;
        if (event.getShieldTakesDamage()) useItem.setDamageValue(useItem.getDamageValue() + blocking.itemDamage().apply(blocked));
        return blocked;
    }

    /** A cancelled LivingDeathEvent keeps the entity; otherwise it drops its loot and is removed as killed. */
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (level() instanceof ServerLevel server) dropCustomDeathLoot(server, source, source.getEntity() instanceof Player);
        remove(RemovalReason.KILLED);
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
    }
}
