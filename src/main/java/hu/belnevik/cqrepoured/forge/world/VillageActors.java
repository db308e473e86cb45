/*
 * Rebuilds entities saved in legacy structure NBT and spawns them into a ServerLevel.
 * activateRoots walks a structure's saved entity list and builds item frames itself; every other
 * entry goes through create. It rotates each position with the structure, gives each entity a UUID
 * derived from the seed, and records the structure in NativeVillageQuestData, so a later call for
 * the same origin returns at once. create turns one legacy tag into an unspawned entity: a village
 * NPC, a mapped enemy type, or a data-fixed vanilla entity. party spawns a leader's saved party
 * members through create, with UUIDs derived from the leader's, and flags the leader so this
 * happens only once.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.example.chocolatequest.world.structure.CQStructureLoader;
import com.mojang.serialization.Dynamic;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.SharedConstants;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixers;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntitySpawnRequest;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.level.block.Rotation;

/** Spawns the original structure root entities and NPC party members. */
public final class VillageActors {
    private VillageActors() {
    }

    /**
     * The quest key joins the dimension id with the packed origin, so each structure instance in
     * each dimension gets its own record; rotation is in degrees.
     */
    public static void activateRoots(ServerLevel level, ListTag entities, BlockPos origin, int rotation) {
        String quest = level.dimension().identifier() + ":" + origin.asLong();
        NativeVillageQuestData data = NativeVillageQuestData.get(level.getServer());
        if (data.rootsActive(quest)) {
            return;
        }
        // Degrees become a Rotation index with floorMod, so negative values wrap: 270 gives 3
        // (COUNTERCLOCKWISE_90), -90 gives -1 mod 4 = 3, and 100 truncates to 1 (CLOCKWISE_90).
        Rotation turn = Rotation.values()[Math.floorMod(rotation / 90, 4)];
        List<Entity> roots = new ArrayList<>();
        int rootIndex = 0;
        for (Tag tag : entities) {
            CompoundTag entry = (CompoundTag) tag;
            String id = entry.getStringOr("id", "");
            // The index is taken before the empty-id check, so it always matches the entry's list
            // position even when entries are skipped, and each root's derived UUID stays stable
            // across runs.
            int index = rootIndex++;
            if (id.isEmpty()) {
                continue;
            }
            Entity root;
            if (id.equals("ItemFrame")) {
                BlockPos pos = new BlockPos(entry.getIntOr("TileX", 0), entry.getIntOr("TileY", 0),
                        entry.getIntOr("TileZ", 0));
                BlockPos world = origin.offset(CQStructureLoader.rotatePos(pos, turn, 32, 32));
                // Facing is read from "Direction", then from "Dir", then defaults to 0, and is
                // flipped before rotation; for example 0 (SOUTH) becomes NORTH, then EAST under
                // CLOCKWISE_90.
                Direction facing = turn.rotate(Direction.from2DDataValue(entry.getIntOr("Direction",
                        entry.getIntOr("Dir", 0))).getOpposite());
                // The frame is built on the block next to the rotated position, on the facing
                // side.
                ItemFrame frame = new ItemFrame(level, world.relative(facing), facing);
                if (!entry.getCompoundOrEmpty("Item").isEmpty()) {
                    frame.setItem(VillageItems.decode(entry.getCompoundOrEmpty("Item"), level.registryAccess(), ""));
                }
                frame.setRotation(entry.getIntOr("ItemRotation", 0));
                root = frame;
            } else {
                ListTag position = entry.getListOrEmpty("Pos");
                BlockPos pos = new BlockPos((int) Math.floor(position.getDoubleOr(0, 0)),
                        (int) Math.floor(position.getDoubleOr(1, 0)), (int) Math.floor(position.getDoubleOr(2, 0)));
                root = create(level, entry, origin.offset(CQStructureLoader.rotatePos(pos, turn, 32, 32)), rotation);
            }
            // A second frame on the same block with the same facing is dropped before it gets a
            // UUID, so only the first one in list order spawns.
            if (root instanceof ItemFrame frame &&
                    roots.stream().anyMatch(e -> e instanceof ItemFrame existing
                            && existing.blockPosition().equals(frame.blockPosition())
                            && existing.getDirection() == frame.getDirection())) {
                continue;
            }
            // nameUUIDFromBytes is deterministic, so rerunning with the same seed, quest key and
            // index rebuilds the same UUID, and the spawn loop can spot roots that are already in
            // the level.
            root.setUUID(UUID.nameUUIDFromBytes((level.getSeed() + ":" + quest + ":root:" + index)
                    .getBytes(StandardCharsets.UTF_8)));
            roots.add(root);
        }
        // Record the roots as pending before spawning them, then as active.
        data.roots(quest, entities, false);
        for (Entity root : roots) {
            // Skipping existing UUIDs means a rerun after a partial spawn only adds the missing
            // roots.
            if (level.getEntity(root.getUUID()) != null) {
                continue;
            }
            // A failed add throws before the active record is written, so the record stays at the
            // pending state written above.
            if (!level.addFreshEntity(root)) {
                throw new IllegalStateException("Original village root entity could not be added");
            }
            root.getIndirectPassengers().forEach(level::addFreshEntity);
        }
        data.roots(quest, entities, true);
    }

    /**
     * Returns an entity that is positioned at the block centre but not yet added to the level; the
     * caller spawns it. rotation is in degrees and unknown or unloadable ids throw.
     */
    public static Entity create(ServerLevel level, CompoundTag tag, BlockPos pos, int rotation) {
        String id = tag.getStringOr("id", "");
        Map<String, String> enemies = Map.of("chocolateQuest.bull", "cqrepoured:cq_bull",
                "chocolateQuest.turtleBoss", "cqrepoured:giant_tortoise",
                "chocolateQuest.spiderBoss", "cqrepoured:shelob",
                "chocolateQuest.monking", "cqrepoured:monking",
                "chocolateQuest.slimeBoss", "cqrepoured:legacy_slime_boss");
        // Both the prefixed and the bare NPC id are accepted.
        if (id.equals("chocolateQuest.CQ_npc") || id.equals("CQ_npc")) {
            LegacyVillageNpc npc = new LegacyVillageNpc(VillageContent.NPC.get(), level);
            npc.configure(tag, pos, rotation);
            npc.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            // Yaw is the first saved Rotation value plus the structure rotation; for example a
            // saved 45 with rotation 90 gives 135.
            npc.setYRot(tag.getListOrEmpty("Rotation").getFloatOr(0, 0) + rotation);
            return npc;
        }
        if (Set.of("chocolateQuest.armoredSkeleton", "chocolateQuest.armoredZombie",
                "chocolateQuest.specter", "chocolateQuest.giantZombie").contains(id)) {
            // Undead variants are built as village NPCs with the matching model and texture.
            CompoundTag variant = tag.copy();
            variant.putInt("model", id.endsWith("armoredSkeleton") ? 5 : 0);
            // giantZombie falls into the last branch and so shares the specter texture.
            variant.putString("texture", id.endsWith("armoredSkeleton") ? "skeleton.png"
                    : id.endsWith("armoredZombie") ? "zombie.png" : "specter.png");
            variant.putString("team", "mob_undead");
            if (id.endsWith("giantZombie")) {
                // The size comes from "size", then "scale", then 3, clamped to at least 1 and
                // reduced by 0.5: with no tag it is 2.5, and a saved 0.5 becomes 1 - 0.5 = 0.5.
                variant.putFloat("sizeModifier", Math.max(1F, tag.getFloatOr("size",
                        tag.getFloatOr("scale", 3F))) - 0.5F);
            }
            LegacyVillageNpc npc = new LegacyVillageNpc(VillageContent.NPC.get(), level);
            npc.configure(variant, pos, rotation);
            npc.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            return npc;
        }
        if (enemies.containsKey(id)) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(enemies.get(id)));
            Entity enemy = type.create(level, EntitySpawnReason.STRUCTURE);
            if (enemy == null) {
                throw new IllegalArgumentException("Cannot create original quest enemy " + id);
            }
            // The original id and a full copy of the source tag are kept in persistent data on the
            // enemy.
            enemy.getPersistentData().putString("legacy_village_identity", id);
            enemy.getPersistentData().put("legacy_village_source", tag.copy());
            if (enemy instanceof LivingEntity living) {
                // Restore the saved attribute base values and health instead of the type defaults.
                for (Tag attribute : tag.getListOrEmpty("Attributes")) {
                    if (!(attribute instanceof CompoundTag data)) continue;
                    Holder<Attribute> target = switch (data.getStringOr("Name", "")) {
                        case "generic.maxHealth" -> Attributes.MAX_HEALTH;
                        case "generic.attackDamage" -> Attributes.ATTACK_DAMAGE;
                        case "generic.movementSpeed" -> Attributes.MOVEMENT_SPEED;
                        case "generic.followRange" -> Attributes.FOLLOW_RANGE;
                        default -> null;
                    };
                    // Unknown attribute names and attributes the type lacks are skipped; a missing
                    // "Base" sets 1.
                    if (target != null && living.getAttribute(target) != null) {
                        living.getAttribute(target).setBaseValue(data.getDoubleOr("Base", 1));
                    }
                }
                // Health is set after the attributes, so without "HealF" it falls back to the
                // restored max health, not the type default.
                living.setHealth(tag.getFloatOr("HealF", living.getMaxHealth()));
            }
            if (enemy instanceof Mob mob) {
                mob.setPersistenceRequired();
            }
            enemy.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            return enemy;
        }
        // Fallback path: the tag is data-fixed from version 99 to the current data version, then
        // loaded together with any passengers.
        CompoundTag saved = tag.copy();
        CompoundTag updated = (CompoundTag) DataFixers.getDataFixer().update(References.ENTITY,
                new Dynamic<>(NbtOps.INSTANCE, saved), 99, SharedConstants.getCurrentVersion().dataVersion().version())
                .getValue();
        // The saved UUID is dropped so loading cannot collide with it; callers override the UUID
        // afterwards anyway.
        updated.remove("UUID");
        Entity entity = EntityType.loadEntityRecursive(updated, level,
                new EntitySpawnRequest(EntitySpawnReason.STRUCTURE, false), e -> e);
        if (entity == null) {
            throw new IllegalArgumentException("Unbound original entity " + id);
        }
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        return entity;
    }

    /**
     * Party positions rotate with BlockPos.rotate about the local origin, unlike the footprint
     * rotation used for roots.
     */
    public static void party(ServerLevel level, LegacyVillageNpc leader, CompoundTag root, BlockPos origin,
            int rotationDegrees) {
        if (leader.getPersistentData().getBooleanOr("legacy_party_spawned", false)) {
            return;
        }
        List<Entity> created = new ArrayList<>();
        int index = 0;
        for (Tag raw : root.getListOrEmpty("Party")) {
            if (!(raw instanceof CompoundTag data)) {
                continue;
            }
            ListTag saved = data.getListOrEmpty("Pos");
            BlockPos local = new BlockPos((int) Math.floor(saved.getDoubleOr(0, 0)),
                    (int) Math.floor(saved.getDoubleOr(1, 0)), (int) Math.floor(saved.getDoubleOr(2, 0)));
            Entity member = create(level, data, origin.offset(local.rotate(Rotation.values()[Math.floorMod(
                    rotationDegrees / 90, 4)])), rotationDegrees);
            // Member UUIDs come from the leader's UUID plus an index that counts only compound
            // entries, because skipped entries never reach the increment.
            member.setUUID(UUID.nameUUIDFromBytes((leader.getUUID() + ":party:" + index)
                    .getBytes(StandardCharsets.UTF_8)));
            if (member instanceof LegacyVillageNpc follower) {
                follower.setLeader(leader);
                follower.getPersistentData().putString("legacy_party_leader", leader.getUUID().toString());
            }
            created.add(member);
            index++;
        }
        for (Entity member : created) {
            if (level.getEntity(member.getUUID()) != null) {
                continue;
            }
            if (!level.addFreshEntity(member)) {
                throw new IllegalStateException("Original NPC party member could not be added");
            }
            member.getIndirectPassengers().forEach(level::addFreshEntity);
        }
        // The flag is set only after every member is added; if an add throws, the next call
        // rebuilds the party and skips members that already exist by UUID.
        leader.getPersistentData().putBoolean("legacy_party_spawned", true);
    }
}
