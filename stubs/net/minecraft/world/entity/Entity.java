// Stand-in for Minecraft's Entity: position, motion, synced and persistent data, saving and loading, movement and removal.
package net.minecraft.world.entity;

import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

/**
 * Much lighter than the game's Entity: state lives in plain fields, the box is rebuilt from the
 * type on each call, and ticking, movement, removal and saving each do only part of the game's
 * work.
 */
public class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final CompoundTag persistentData = new CompoundTag();
    protected final SynchedEntityData entityData;
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    /** Set when the velocity changed outside normal movement and must be sent to clients. */
    public boolean needsSync;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0.0, 0.0, 0.0);
    private boolean onGround, shiftKeyDown, invulnerable;
    private int remainingFireTicks;
    private Component customName;
    private boolean customNameVisible;
    private RemovalReason removalReason;
    /** The entities riding this one; only loading fills it. */
    final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RegistryAccess registryAccess() {
        return level().registryAccess();
    }

    public DamageSources damageSources() {
        return level().damageSources();
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public String getScoreboardName() {
        return uuid.toString();
    }

    public PlayerTeam getTeam() {
        return level().getScoreboard().getPlayersTeam(getScoreboardName());
    }

    /** Allies share a team. */
    protected boolean considersEntityAsAlly(Entity other) {
        return getTeam() != null && getTeam() == other.getTeam();
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void tick() {
        // Only counts ticks; the game's tick also burns down fire and applies lava and other
        // surroundings.
        tickCount++;
    }

    /** A right-click by a player; only mobs answer it. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** Unit vector of the view: yaw 0 faces +z, yaw 90 faces -x, positive pitch looks down. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    /** Moves by the motion one axis at a time (y first), each stopped at colliding block cubes; a stopped fall lands it. */
    public void move(MoverType type, Vec3 motion) {
        // Any block that blocks motion counts as a full cube, with no step-up and no entity
        // collision, unlike the game's move.
        double[] d = {motion.x, motion.y, motion.z};
        AABB box = getBoundingBox();
        double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
        for (int axis : new int[] {1, 0, 2}) {
            double[] a = min.clone(), b = max.clone();
            if (d[axis] < 0) a[axis] += d[axis]; else b[axis] += d[axis];
            for (int bx = (int) Math.floor(a[0]); bx < Math.ceil(b[0]); bx++)
                for (int by = (int) Math.floor(a[1]); by < Math.ceil(b[1]); by++)
                    for (int bz = (int) Math.floor(a[2]); bz < Math.ceil(b[2]); bz++) {
                        int c = axis == 0 ? bx : axis == 1 ? by : bz;
                        if (!level.getBlockState(new BlockPos(bx, by, bz)).blocksMotion()) continue;
                        if (d[axis] > 0 && c >= max[axis] - 1.0E-7) d[axis] = Math.min(d[axis], c - max[axis]);
                        if (d[axis] < 0 && c + 1 <= min[axis] + 1.0E-7) d[axis] = Math.max(d[axis], c + 1 - min[axis]);
                    }
            min[axis] += d[axis];
            max[axis] += d[axis];
        }
        setPos(x + d[0], y + d[1], z + d[2]);
        onGround = motion.y < 0 && d[1] != motion.y;
        Vec3 v = deltaMovement;
        deltaMovement = new Vec3(d[0] != motion.x ? 0 : v.x, d[1] != motion.y ? 0 : v.y, d[2] != motion.z ? 0 : v.z);
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /** In lava when the block at its feet is lava. */
    public boolean isInLava() {
        // Looks at one block at the feet, where the game measures lava over the whole bounding
        // box.
        return level().getBlockState(blockPosition()).is(net.minecraft.world.level.block.Blocks.LAVA);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    /** Size and box are read from getDimensions on every call, so there is nothing to refresh. */
    public void refreshDimensions() {
    }

    public float getBbWidth() {
        return getDimensions(Pose.STANDING).width();
    }

    public float getBbHeight() {
        return getDimensions(Pose.STANDING).height();
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + getDimensions(Pose.STANDING).eyeHeight(), z);
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(new Vec3(x - half, y, z - half), new Vec3(x + half, y + getBbHeight(), z + half));
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean isPushable() {
        return false;
    }

    public Component getDisplayName() {
        // Gives the bare name, without the team formatting and hover text the game adds.
        return customName != null ? customName : type.getDescription();
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setPermanentlyInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    /** Drops the stack where the entity stands; an empty stack drops nothing. */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        ItemEntity drop = new ItemEntity(level, x, y, z, stack);
        return level.addFreshEntity(drop) ? drop : null;
    }

    /** The passengers and, after each, the ones riding it. */
    public Iterable<Entity> getIndirectPassengers() {
        List<Entity> all = new ArrayList<>();
        for (Entity passenger : passengers) {
            all.add(passenger);
            passenger.getIndirectPassengers().forEach(all::add);
        }
        return all;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        // Only records the reason, where the game also unmounts riders and notifies the level.
        this.removalReason = reason;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    /** The game's entity data: position, motion, rotation, UUID, flags, name and persistent data, then the subclass's. */
    public void saveWithoutId(ValueOutput output) {
        output.store("Pos", ListTag.CODEC, list(new DoubleTag(x), new DoubleTag(y), new DoubleTag(z)));
        output.store("Motion", ListTag.CODEC, list(new DoubleTag(deltaMovement.x), new DoubleTag(deltaMovement.y), new DoubleTag(deltaMovement.z)));
        output.store("Rotation", ListTag.CODEC, list(new FloatTag(yRot), new FloatTag(xRot)));
        // Writes the UUID as a string, where the game stores it as four ints.
        output.putString("UUID", uuid.toString());
        output.putBoolean("OnGround", onGround);
        output.putBoolean("Invulnerable", invulnerable);
        // The name is saved as plain text, so styling is lost, where the game stores a text
        // component; fire ticks, air and fall distance go unsaved, though the game keeps them.
        if (customName != null) output.putString("CustomName", customName.getString());
        if (!persistentData.isEmpty()) output.store("ForgeData", CompoundTag.CODEC, persistentData);
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        ListTag pos = input.read("Pos", ListTag.CODEC).orElseGet(ListTag::new);
        setPos(pos.getDoubleOr(0, 0), pos.getDoubleOr(1, 0), pos.getDoubleOr(2, 0));
        ListTag motion = input.read("Motion", ListTag.CODEC).orElseGet(ListTag::new);
        setDeltaMovement(motion.getDoubleOr(0, 0), motion.getDoubleOr(1, 0), motion.getDoubleOr(2, 0));
        ListTag rotation = input.read("Rotation", ListTag.CODEC).orElseGet(ListTag::new);
        yRot = rotation.getFloatOr(0, 0);
        xRot = rotation.getFloatOr(1, 0);
        input.getString("UUID").map(UUID::fromString).ifPresent(this::setUUID);
        onGround = input.getBooleanOr("OnGround", false);
        invulnerable = input.getBooleanOr("Invulnerable", false);
        input.getString("CustomName").ifPresent(name -> customName = Component.literal(name));
        input.read("ForgeData", CompoundTag.CODEC).ifPresent(persistentData::merge);
        readAdditionalSaveData(input);
    }

    private static ListTag list(Tag... tags) {
        ListTag list = new ListTag();
        list.addAll(java.util.List.of(tags));
        return list;
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
