/*
 * Turns an authored legacy NPC compound into a live entity. configure decodes trades, equipment,
 * dialogue, quest state, attributes, scale and home from the tag and keeps a copy in authored,
 * which team checks, schedules, patrols and kill handling all read again later. tick runs party,
 * quest and magic updates every server tick, and once every 20 ticks it looks up the leader, picks
 * a schedule entry and searches for targets. The Routine goal turns aiMode, scheduledMode and home
 * into navigation. Saving writes questSnapshot and the per-instance positions, while loading
 * replays configure first and then puts back the equipment, health and fields that configure would
 * otherwise overwrite.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.example.chocolatequest.entity.bases.AbstractEntityCQR;
import com.example.chocolatequest.entity.mob.CQNPCEntity;
import com.example.chocolatequest.entity.projectile.ProjectileBulletEntity;
import com.example.chocolatequest.item.ItemRevolver;

import hu.belnevik.cqrepoured.forge.NativeItemStacks;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public final class LegacyVillageNpc extends CQNPCEntity {
    /**
     * Synced texture name, defaulting to "pirate.png" until configure copies the authored
     * "texture" value into it.
     */
    private static final EntityDataAccessor<String> SKIN =
        SynchedEntityData.defineId(LegacyVillageNpc.class, EntityDataSerializers.STRING);
    /**
     * Synced model number taken from the authored "model" value; configure also checks it when
     * computing scale.
     */
    private static final EntityDataAccessor<Integer> RACE =
        SynchedEntityData.defineId(LegacyVillageNpc.class, EntityDataSerializers.INT);

    /**
     * Copy of the tag last given to configure; team, targetMobs, schedule and patrol logic read it
     * on every use instead of caching values.
     */
    private CompoundTag authored = new CompoundTag();
    /**
     * Placeholder until configure rebuilds it from the authored tag; its live state is written
     * back by questSnapshot and loadAuthoredPatch.
     */
    private NativeVillageQuestState quest = new NativeVillageQuestState(new CompoundTag());
    private NativeVillageDialogue.Node dialogue = NativeVillageDialogue.decode(new CompoundTag());
    private final List<NativeVillageTrade> trades = new ArrayList<>();
    /**
     * 27-slot container saved under its own key, separate from the equipment slots.
     */
    public final SimpleContainer cargo = new SimpleContainer(27);
    /**
     * World position that Routine returns to or wanders around; configure, updateSchedule,
     * home(pos, radius) and loading all replace it.
     */
    private BlockPos home = BlockPos.ZERO;
    /**
     * Spawner origin that relative() offsets authored coordinates from.
     */
    private BlockPos anchor = BlockPos.ZERO;
    private int rotation;
    private int aiMode;
    /**
     * Counts down in tick and clears the owner when it reaches zero; a value of zero keeps the
     * owner with no expiry.
     */
    private int followTicks;
    /**
     * Stays -1 when the authored tag has no "homeDist".
     */
    private int homeDistance = -1;
    /**
     * Stays -1 until updateSchedule picks an entry; Routine treats a negative value as no
     * schedule.
     */
    private int scheduledMode = -1;
    private UUID owner;

    public LegacyVillageNpc(EntityType<? extends AbstractEntityCQR> type, Level level) {
        super(type, level);
        setPersistenceRequired();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SKIN, "pirate.png");
        builder.define(RACE, 0);
    }

    public String skin() {
        return entityData.get(SKIN);
    }

    public int race() {
        return entityData.get(RACE);
    }

    /**
     * Returns a copy so callers cannot change the tag that later behaviour reads.
     */
    public CompoundTag original() {
        return authored.copy();
    }

    /**
     * Index 0 of EquipementMap is the main-hand entry in configure's equipment loop, so this
     * checks the main-hand mapping string.
     */
    public boolean hasAuthoredMagicStaff() {
        return authored.getListOrEmpty("EquipementMap").getStringOr(0, "").equals("chocolateQuest:staffMagic");
    }

    /**
     * Reads the item list nested in the first Equipment entry's "tag"; any missing level gives an
     * empty list, and the result is a copy.
     */
    public ListTag authoredSpells() {
        return authored.getListOrEmpty("Equipment").getCompoundOrEmpty(0)
            .getCompoundOrEmpty("tag").getListOrEmpty("Items").copy();
    }

    public NativeVillageQuestState quest() {
        return quest;
    }

    public NativeVillageDialogue.Node dialogue() {
        return dialogue;
    }

    public List<NativeVillageTrade> trades() {
        // List.copyOf gives callers an unmodifiable snapshot, so later reconfiguration does not
        // change a list they already hold.
        return List.copyOf(trades);
    }

    public BlockPos home() {
        return home;
    }

    public void home(BlockPos pos, int radius) {
        // immutable() keeps a mutable position passed by the caller from changing home afterwards;
        // unlike configure, the position is used as given and not rotated.
        home = pos.immutable();
        homeDistance = radius;
    }

    public int homeDistance() {
        return homeDistance;
    }

    public int aiMode() {
        return aiMode;
    }

    public void aiMode(int mode) {
        // Only modes 0 to 5 are accepted. Mode 4 also makes the NPC sit, and stopping navigation
        // drops any path left over from the previous mode.
        if (mode < 0 || mode > 5) {
            throw new IllegalArgumentException("Unknown original AI mode");
        }
        aiMode = mode;
        setSitting(mode == 4);
        getNavigation().stop();
    }

    public void owner(ServerPlayer player, int ticks) {
        UUID id = player == null ? null : player.getUUID();
        // Renewing the same owner adds time, while a different owner starts fresh. For example,
        // owner A with 100 ticks left followed by owner(A, 200) gives 300, but owner(B, 200) gives
        // 200.
        followTicks = Objects.equals(owner, id) ? followTicks + ticks : ticks;
        owner = id;
        setLeader(player);
    }

    public UUID ownerId() {
        return owner;
    }

    public int followTicks() {
        return followTicks;
    }

    public String originalIdentity() {
        // Falls back to "chocolateQuest.CQ_npc" when the authored tag has no id; questSnapshot
        // stamps this value back into its result.
        return authored.getStringOr("id", "chocolateQuest.CQ_npc");
    }

    /** Converts a position authored relative to the spawner into a world position, honouring its rotation. */
    public BlockPos relative(int x, int y, int z) {
        // Degrees are truncated to quarter turns and wrapped with floorMod. For example, 270 gives
        // index 3, -90 gives -1 and then 3, and 135 gives 1.
        BlockPos p = new BlockPos(x, y, z).rotate(Rotation.values()[Math.floorMod(rotation / 90, 4)]);
        return anchor.offset(p);
    }

    /**
     * Trades and equipment are decoded into local lists before any field is assigned, so if
     * decoding throws, the entity's previous state has not been touched.
     */
    public void configure(CompoundTag original, BlockPos spawner, int degrees) {
        ArrayList<NativeVillageTrade> staged = new ArrayList<>();
        for (var t : original.getListOrEmpty("trades")) {
            staged.add(NativeVillageTrade.decode((CompoundTag) t, c -> VillageItems.decode(c, registryAccess(), "")));
        }

        ArrayList<ItemStack> equipment = new ArrayList<>();
        var mappings = original.getListOrEmpty("EquipementMap");
        var items = original.getListOrEmpty("Equipment");
        // Builds six entries: indexes 0 to 4 come from Equipment, index 5 comes from "leftHand".
        // Each entry is paired with the EquipementMap string at the same index, or "" when the map
        // is shorter.
        for (int i = 0; i < 6; i++) {
            CompoundTag tag = i < 5 ? items.getCompoundOrEmpty(i) : original.getCompoundOrEmpty("leftHand");
            equipment.add(VillageItems.decode(tag, registryAccess(),
                i < mappings.size() ? mappings.getStringOr(i, "") : ""));
        }

        // Works from a copy, so later changes to the caller's tag do not reach authored.
        authored = original.copy();
        anchor = spawner.immutable();
        rotation = degrees;
        quest = new NativeVillageQuestState(authored);
        dialogue = NativeVillageDialogue.decode(authored.getCompoundOrEmpty("Conversation"));
        trades.clear();
        trades.addAll(staged);
        entityData.set(SKIN, authored.getStringOr("texture", "pirate.png"));
        entityData.set(RACE, authored.getIntOr("model", 0));
        setCustomName(Component.literal(authored.getStringOr("displayName", "Unknown")));
        setCustomNameVisible(authored.getBooleanOr("CustomNameVisible", false));
        // Home is authored relative to the spawner, so anchor and rotation must already be set
        // above before relative() is called.
        home = relative(authored.getIntOr("homeX", 0), authored.getIntOr("homeY", 0), authored.getIntOr("homeZ", 0));
        homeDistance = authored.getIntOr("homeDist", -1);
        // An AIMode outside 0 to 5 throws here, after the fields above have already been replaced.
        aiMode(authored.getIntOr("AIMode", 0));

        // Maps legacy attribute names onto current attributes. Unknown names and attributes this
        // entity lacks are skipped, and a missing "Base" sets 0.
        for (var t : authored.getListOrEmpty("Attributes")) {
            if (t instanceof CompoundTag value) {
                String n = value.getStringOr("Name", "");
                Holder<Attribute> key = switch (n) {
                    case "generic.maxHealth" -> Attributes.MAX_HEALTH;
                    case "generic.movementSpeed" -> Attributes.MOVEMENT_SPEED;
                    case "generic.attackDamage" -> Attributes.ATTACK_DAMAGE;
                    case "generic.followRange" -> Attributes.FOLLOW_RANGE;
                    case "generic.knockbackResistance" -> Attributes.KNOCKBACK_RESISTANCE;
                    default -> null;
                };
                if (key != null && getAttribute(key) != null) {
                    getAttribute(key).setBaseValue(value.getDoubleOr("Base", 0D));
                }
            }
        }
        // Runs after the Attributes list, so "health" and "speed" override the matching Attributes
        // entries.
        if (authored.contains("health")) {
            getAttribute(Attributes.MAX_HEALTH)
                .setBaseValue(authored.getIntOr("health", 20));
        }
        // Speed is authored in thousandths: the default 300 becomes 0.3.
        if (authored.contains("speed")) {
            getAttribute(Attributes.MOVEMENT_SPEED)
                .setBaseValue(authored.getIntOr("speed", 300) * 0.001D);
        }
        // HealF takes priority over Health, and full health is used when neither is present. The
        // value is capped, so HealF 50 with a max health of 20 gives 20.
        setHealth(Math.min(getMaxHealth(),
            authored.getFloatOr("HealF", authored.getFloatOr("Health", getMaxHealth()))));

        EquipmentSlot[] slots = {
            EquipmentSlot.MAINHAND, EquipmentSlot.FEET, EquipmentSlot.LEGS,
            EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND
        };
        for (int i = 0; i < slots.length; i++) {
            setItemSlot(slots[i], equipment.get(i));
            // Drop chance 0 keeps authored gear from dropping on death.
            setDropChance(slots[i], 0F);
        }
        setPermanentlyInvulnerable(authored.getBooleanOr("isInvincible", false)
            || authored.getBooleanOr("Invulnerable", false));
        // Scale is 0.5 plus sizeModifier, so the default 0.5 gives 1.0. Race 1 scales the result
        // down, so sizeModifier 1.0 gives 1.5 × 0.777… ≈ 1.17.
        getAttribute(Attributes.SCALE).setBaseValue(
            (0.5D + authored.getFloatOr("sizeModifier", 0.5F)) * (race() == 1 ? 0.7777777777777777D : 1D));
    }

    /**
     * Re-applies authored data with a patch laid on top, keeping live progress and whatever the
     * patch does not replace.
     */
    public void loadAuthoredPatch(CompoundTag patch) {
        CompoundTag merged = authored.copy();
        // Live quest state is written in before merging, so it survives unless the patch overrides
        // those keys; because the patch merges last, its keys win.
        quest.writeTo(merged);
        merged.merge(patch);
        var equipment = equipmentSnapshot();
        float health = getHealth();
        BlockPos keptHome = home;
        int keptRadius = homeDistance, keptMode = aiMode;
        configure(merged, anchor, rotation);
        // configure overwrites equipment, health, home and AI mode from the merged tag, so the
        // snapshots taken above are restored unless the patch supplies them.
        if (!patch.contains("homeX") && !patch.contains("homeY") && !patch.contains("homeZ")) {
            home = keptHome;
        }
        if (!patch.contains("homeDist")) {
            homeDistance = keptRadius;
        }
        if (!patch.contains("AIMode")) {
            aiMode(keptMode);
        }
        if (!patch.contains("Equipment")) {
            restoreEquipment(equipment);
        }
        if (!patch.contains("Health") && !patch.contains("HealF") && !patch.contains("health")) {
            setHealth(Math.min(health, getMaxHealth()));
        }
    }

    /**
     * Authored data plus current quest state, with the id always present; saving and kill records
     * both use this.
     */
    public CompoundTag questSnapshot() {
        CompoundTag tag = authored.copy();
        quest.writeTo(tag);
        tag.putString("id", originalIdentity());
        return tag;
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Ignores the off-hand call so one click opens the dialogue only once; the client side
        // still reports SUCCESS without opening anything.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        if (player instanceof ServerPlayer server) {
            VillageMenus.openDialogue(server, this, List.of());
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void registerGoals() {
        // Which attack goal runs depends on ranged(), checked in both canUse and canContinueToUse,
        // so switching the main-hand item hands over between the ranged and melee goals. Routine
        // runs below both attack goals.
        goalSelector.addGoal(0, new FloatGoal(this));
        // Move speed 1.0, one shot per 20 ticks, 24-block attack radius.
        goalSelector.addGoal(1, new RangedAttackGoal(this, 1.0D, 20, 24.0F) {
            @Override
            public boolean canUse() {
                return LegacyVillageNpc.this.ranged() && super.canUse();
            }

            @Override
            public boolean canContinueToUse() {
                return LegacyVillageNpc.this.ranged() && super.canContinueToUse();
            }
        });
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true) {
            @Override
            public boolean canUse() {
                return !LegacyVillageNpc.this.ranged() && super.canUse();
            }

            @Override
            public boolean canContinueToUse() {
                return !LegacyVillageNpc.this.ranged() && super.canContinueToUse();
            }
        });
        goalSelector.addGoal(3, new Routine(this));
        goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8F));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }

    private boolean ranged() {
        var item = getMainHandItem().getItem();
        // A staff counts as ranged even without a bow-like item in the main hand.
        return VillageNpcMagic.hasStaff(this) || item instanceof BowItem || item instanceof CrossbowItem
            || item instanceof ItemRevolver;
    }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        if (VillageNpcMagic.hasStaff(this)) {
            VillageNpcMagic.start(this, target);
            return;
        }
        if (getMainHandItem().getItem() instanceof ItemRevolver gun) {
            var bullet = new ProjectileBulletEntity(level(), this, gun.getLoadedAmmoType(getMainHandItem()));
            // Aims at a third of the target's height. The upward term adds 0.2 × horizontal
            // distance, so a target 10 blocks away is aimed 2 blocks higher; speed is 1.6 and
            // inaccuracy 5.
            Vec3 d = target.position().add(0D, target.getBbHeight() / 3F, 0D).subtract(bullet.position());
            bullet.shoot(d.x, d.y + Math.sqrt(d.x * d.x + d.z * d.z) * 0.2D, d.z, 1.6F, 5F);
            level().addFreshEntity(bullet);
            return;
        }
        // Weapons other than a staff or revolver fall back to the base class's ranged attack.
        super.performRangedAttack(target, velocity);
    }

    @Override
    protected boolean considersEntityAsAlly(Entity other) {
        // Two of these NPCs are allies when their authored teams match, with a missing team
        // counting as "npc"; a player is an ally exactly when canAttack refuses them.
        if (other instanceof LegacyVillageNpc npc) {
            return authored.getStringOr("team", "npc").equals(npc.authored.getStringOr("team", "npc"));
        }
        if (other instanceof Player player) {
            return !canAttack(player);
        }
        return super.considersEntityAsAlly(other);
    }

    @Override
    public boolean canAttack(LivingEntity target) {
        if (target instanceof Player player) {
            // The current owner, and a player the base checks refuse (a creative one, say), is never
            // attacked. Team "npc" never attacks players, and "mob_" teams attack all others.
            if (Objects.equals(owner, player.getUUID()) || !super.canAttack(player)) {
                return false;
            }
            String team = authored.getStringOr("team", "npc");
            if (team.equals("npc")) {
                return false;
            }
            if (team.startsWith("mob_")) {
                return true;
            }
            // Other teams attack a player whose reputation with the team (with the "npc_" prefix
            // removed) is below repFriendly. For example, team "npc_guard" with repFriendly 0
            // attacks a player whose reputation is -5. On a client level the result is false.
            return level() instanceof ServerLevel server && NativeVillageQuestData.get(server.getServer())
                .reputation(player.getScoreboardName(), team.replace("npc_", ""))
                < authored.getIntOr("repFriendly", 0);
        }
        if (target instanceof LegacyVillageNpc other) {
            // With targetMobs on, NPCs of a different team are valid targets; with it off, no
            // non-player target is.
            return authored.getBooleanOr("targetMobs", true)
                && !authored.getStringOr("team", "npc").equals(other.authored.getStringOr("team", "npc"));
        }
        return authored.getBooleanOr("targetMobs", true) && (target instanceof Monster || super.canAttack(target));
    }

    @Override
    public void tick() {
        super.tick();
        // Everything below runs on the server only.
        if (!(level() instanceof ServerLevel server)) {
            return;
        }
        VillageActors.party(server, this, authored, anchor, rotation);
        quest.tick();
        VillageNpcMagic.tick(this);
        if (owner != null) {
            // getPlayer gives null for an offline owner, which clears the leader while the owner
            // id and timer remain.
            ServerPlayer player = server.getServer().getPlayerList().getPlayer(owner);
            if (getLeader() != player) {
                setLeader(player);
            }
            // Counts down only positive values, so an owner set with 0 ticks never expires.
            if (followTicks > 0 && --followTicks == 0) {
                owner(null, 0);
            }
        } else if (tickCount % 20 == 0) {
            // Without an owner, the leader comes from a party UUID in persistent data and is
            // rechecked once a second; a dead or unloaded leader becomes null.
            String partyLeader = getPersistentData().getStringOr("legacy_party_leader", "");
            if (!partyLeader.isEmpty()) {
                Entity leader = server.getEntity(UUID.fromString(partyLeader));
                setLeader(leader instanceof LivingEntity living && living.isAlive() ? living : null);
            }
        }
        // A schedule applies only while no player owns the NPC.
        if (tickCount % 20 == 0 && owner == null) {
            updateSchedule(server);
        }
        // A target that died, was removed or that canAttack no longer allows is dropped, so the
        // routine, the schedule and the next scan run again.
        if (getTarget() != null && (!getTarget().isAlive() || !canAttack(getTarget()))) {
            setTarget(null);
        }
        // Monsters are searched first, within 12 blocks, and the first one that passes canAttack
        // is targeted.
        if (tickCount % 20 == 0 && getTarget() == null && authored.getBooleanOr("targetMobs", true)) {
            server.getEntitiesOfClass(Monster.class,
                    getBoundingBox().inflate(12D), this::canAttack)
                .stream().findFirst().ifPresent(this::setTarget);
        }
        // Players are searched within the follow range and filtered by canAttack, so only players
        // the team rules allow attacking are targeted.
        if (tickCount % 20 == 0 && getTarget() == null) {
            server.getEntitiesOfClass(Player.class, getBoundingBox().inflate(getAttributeValue(Attributes.FOLLOW_RANGE)),
                    this::canAttack)
                .stream().findFirst().ifPresent(this::setTarget);
        }
    }

    private void updateSchedule(ServerLevel level) {
        // Time within the day, from 0 to 23999.
        int hour = (int) (level.getDefaultClockTime() % 24000L);
        // Pick the schedule entry whose start time passed most recently.
        CompoundTag chosen = null;
        int nearest = Integer.MAX_VALUE;
        for (var t : authored.getListOrEmpty("NpcAI")) {
            if (t instanceof CompoundTag c) {
                // Age is the time since the entry's start, wrapped across midnight. For example,
                // at time 1000, entries at 23000 and 0 have ages 2000 and 1000, so the entry at 0
                // wins. On ties the earlier list entry is kept.
                int age = Math.floorMod(hour - c.getIntOr("hour", 0), 24000);
                if (age < nearest) {
                    nearest = age;
                    chosen = c;
                }
            }
        }
        if (chosen == null) {
            return;
        }
        scheduledMode = chosen.getIntOr("type", 0);
        String name = chosen.getStringOr("pos", "");
        // The entry's named position replaces home and the facing; if no name matches, home stays
        // as it was.
        for (var t : authored.getListOrEmpty("AI_positions")) {
            if (t instanceof CompoundTag p && p.getStringOr("name", "").equals(name)) {
                home = relative(p.getIntOr("x", 0), p.getIntOr("y", 0), p.getIntOr("z", 0));
                setYRot(p.getIntOr("r", 0) + rotation);
                break;
            }
        }
        // A squared distance below 2 holds only on the home block or a face-adjacent one.
        boolean reached = home.distSqr(blockPosition()) < 2D;
        setSitting(aiMode == 4 || scheduledMode == 2 && reached);
        // Mode 4 sleeps only on a bed and only if not already sleeping; leaving mode 4 wakes the
        // NPC.
        if (scheduledMode == 4 && reached && level.getBlockState(home).is(BlockTags.BEDS)
                && getSleepingPos().isEmpty()) {
            startSleeping(home);
        } else if (scheduledMode != 4 && isSleeping()) {
            stopSleeping();
        }
    }

    @Override
    public void die(DamageSource damage) {
        // Only kills by a server player are recorded, including creative players. Reputation falls
        // only for non-creative players on teams other than "npc" or those starting with "mob";
        // the default repOnKill of 10 takes away 10.
        if (level() instanceof ServerLevel server && damage.getEntity() instanceof ServerPlayer player) {
            var data = NativeVillageQuestData.get(server.getServer());
            data.recordKill(player.getScoreboardName(), originalIdentity(), questSnapshot());
            String team = authored.getStringOr("team", "npc");
            if (!player.isCreative() && !team.equals("npc") && !team.startsWith("mob")) {
                data.reputation(player.getScoreboardName(), team.replace("npc_", ""),
                    -authored.getIntOr("repOnKill", 10), 1);
            }
        }
        super.die(damage);
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // The actor tag is the full authored data with quest state, so loading can rerun configure
        // from it.
        output.store("legacy_actor", CompoundTag.CODEC, questSnapshot());
        output.putLong("legacy_anchor", anchor.asLong());
        output.putLong("legacy_home", home.asLong());
        output.putInt("legacy_rotation", rotation);
        output.putInt("legacy_ai", aiMode);
        output.putInt("legacy_home_radius", homeDistance);
        output.putInt("legacy_follow_time", followTicks);
        if (owner != null) {
            output.putString("legacy_owner", owner.toString());
        }
        CompoundTag saved = new CompoundTag();
        saved.put("Items", NativeItemStacks.saveContainer(cargo, registryAccess()));
        output.store("legacy_cargo", CompoundTag.CODEC, saved);
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // The base class has already loaded equipment and health; they are captured here because
        // configure replaces them with authored values.
        var equipment = equipmentSnapshot();
        float health = getHealth();
        CompoundTag source = input.read("legacy_actor", CompoundTag.CODEC).orElseGet(CompoundTag::new);
        configure(source, BlockPos.of(input.getLongOr("legacy_anchor", 0L)), input.getIntOr("legacy_rotation", 0));
        restoreEquipment(equipment);
        setHealth(Math.min(health, getMaxHealth()));
        // The saved home overrides the one configure derives, since schedules may have moved it.
        home = BlockPos.of(input.getLongOr("legacy_home", home.asLong()));
        // Goes through the validating setter again, so sitting and navigation match the saved
        // mode.
        aiMode(input.getIntOr("legacy_ai", aiMode));
        homeDistance = input.getIntOr("legacy_home_radius", homeDistance);
        followTicks = input.getIntOr("legacy_follow_time", 0);
        // A missing owner key leaves the NPC unowned.
        owner = input.getString("legacy_owner").map(UUID::fromString).orElse(null);
        NativeItemStacks.loadContainer(cargo, input.read("legacy_cargo", CompoundTag.CODEC)
            .orElseGet(CompoundTag::new).getListOrEmpty("Items"), registryAccess());
    }

    private Map<EquipmentSlot, ItemStack> equipmentSnapshot() {
        EnumMap<EquipmentSlot, ItemStack> saved = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Copies each stack so the later setItemSlot calls in configure cannot change the
            // snapshot.
            saved.put(slot, getItemBySlot(slot).copy());
        }
        return saved;
    }

    private void restoreEquipment(Map<EquipmentSlot, ItemStack> equipment) {
        equipment.forEach(this::setItemSlot);
    }

    /**
     * Movement-only goal that follows a leader, holds still, patrols, wanders or returns home,
     * depending on aiMode and scheduledMode.
     */
    private static final class Routine extends Goal {
        private final LegacyVillageNpc npc;

        Routine(LegacyVillageNpc npc) {
            this.npc = npc;
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Gives way to combat, sitting and sleeping.
            return npc.getTarget() == null && !npc.isSitting() && !npc.isSleeping();
        }

        @Override
        public void tick() {
            LivingEntity leader = npc.getLeader();
            // Modes 0 and 1 follow a leader whenever one is set, ahead of every other branch.
            if (leader != null && (npc.aiMode == 0 || npc.aiMode == 1)) {
                if (npc.aiMode == 1) {
                    double distance = npc.authored.getIntOr("leaderDist", 2);
                    // Formation spot: partyPos degrees are added to the leader's yaw, then the
                    // spot is placed leaderDist away. With yaw 0, partyPos 90 and distance 2, sin
                    // = 1 and cos = 0, so the spot is 2 blocks along +x.
                    double angle = Math.toRadians(leader.getYRot() + npc.authored.getIntOr("partyPos", 90));
                    Vec3 at = leader.position().add(Math.sin(angle) * distance, 0D,
                        -Math.cos(angle) * distance);
                    if (npc.position().distanceToSqr(at) > 2D) {
                        npc.getNavigation().moveTo(at.x, at.y, at.z, 1D);
                    }
                } else if (npc.distanceToSqr(leader) > 9D) {
                    npc.getNavigation().moveTo(leader, 1D);
                }
                return;
            }
            if (npc.aiMode == 4) {
                npc.getNavigation().stop();
                return;
            }
            // The remaining branches issue new paths only once every 40 ticks.
            if (npc.tickCount % 40 != 0) {
                return;
            }
            // Patrol: the current point index lives in persistent data and the point count is
            // capped at 1024. Reaching a point advances the index modulo count, so with 3 points,
            // index 2 wraps to 0.
            if (npc.aiMode == 3 && npc.authored.getIntOr("pathPoints", 0) > 0) {
                int count = Math.min(1024, npc.authored.getIntOr("pathPoints", 0));
                int i = npc.getPersistentData().getIntOr("legacy_patrol_point", 0) % count;
                BlockPos point = npc.relative(npc.authored.getIntOr("pathX" + i, 0),
                    npc.authored.getIntOr("pathY" + i, 0), npc.authored.getIntOr("pathZ" + i, 0));
                if (point.distSqr(npc.blockPosition()) < 4D) {
                    npc.getPersistentData().putInt("legacy_patrol_point", (i + 1) % count);
                } else {
                    npc.getNavigation().moveTo(point.getX() + 0.5D, point.getY(), point.getZ() + 0.5D, 0.8D);
                }
            } else if ((npc.aiMode == 5 && npc.scheduledMode < 0) || npc.scheduledMode == 3) {
                // nextInt(13) - 6 picks an offset from -6 to 6 on each horizontal axis around
                // home.
                BlockPos p = npc.home.offset(npc.random.nextInt(13) - 6, 0, npc.random.nextInt(13) - 6);
                npc.getNavigation().moveTo(p.getX() + 0.5D, p.getY(), p.getZ() + 0.5D, 0.8D);
            } else if (npc.home.distSqr(npc.blockPosition()) > 4D) {
                npc.getNavigation().moveTo(npc.home.getX() + 0.5D, npc.home.getY(),
                    npc.home.getZ() + 0.5D, 0.8D);
            }
        }
    }
}
