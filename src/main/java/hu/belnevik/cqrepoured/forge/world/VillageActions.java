/*
 * Evaluates and carries out village NPC dialogue operations for one player. matches reads an
 * operation's type as a Condition and tests NPC variables, shared quest data, scores, inventory,
 * teams, commands or nearby entities, mostly through NativeVillageDialogue.compare. execute reads
 * the same type field as an Action and changes the NPC, the player, the scoreboard or the shared
 * NativeVillageQuestData. Both use "@sp" in authored names as a placeholder for the player's
 * scoreboard name, so per-player keys stay separate. execute must run on the server thread, and
 * most bad input ends in an IllegalArgumentException or IllegalStateException rather than being
 * ignored.
 */
package hu.belnevik.cqrepoured.forge.world;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import hu.belnevik.cqrepoured.forge.NativeDrops;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.scores.ScoreHolder;

public final class VillageActions {
    private static NativeVillageQuestData data(final ServerPlayer player) {
        return NativeVillageQuestData.get(player.level().getServer());
    }

    private static String playerKey(final ServerPlayer player) {
        return player.getScoreboardName();
    }

    private static String key(final ServerPlayer player, final String authored) {
        return authored.replace("@sp", VillageActions.playerKey(player));
    }

    public static boolean matches(
        final ServerPlayer player,
        final LegacyVillageNpc npc,
        final NativeVillageDialogue.Operation op) {
        // The operation's type is an ordinal into Condition, so the enum's order must stay in step
        // with the stored dialogue data.
        return switch (NativeVillageDialogue.Condition.values()[op.type()]) {
            case NPC_VARIABLE -> NativeVillageDialogue.compare(
                npc.quest().variable(VillageActions.key(player, op.name())),
                op.value(), op.operator());
            case GLOBAL_VARIABLE -> NativeVillageDialogue.compare(
                VillageActions.data(player).global(VillageActions.key(player, op.name())),
                op.value(), op.operator());
            case REPUTATION -> NativeVillageDialogue.compare(
                VillageActions.data(player).reputation(VillageActions.playerKey(player), op.name()),
                op.value(), op.operator());
            case KILL_COUNTER -> NativeVillageDialogue.compare(
                VillageActions.data(player).kills(VillageActions.playerKey(player), op.name()),
                op.value(), op.operator());
            case NPC_TIMER -> NativeVillageDialogue.compare(
                npc.quest().timer(op.name()), op.value(), op.operator());
            // Reduces the clock to the time within one 24000-tick day, so 30000 compares as 6000.
            case TIME -> NativeVillageDialogue.compare(
                player.level().getDefaultClockTime() % 24000, op.value(),
                op.operator());
            // Passes only if one single stack holds the whole required count; two stacks of 3 do
            // not satisfy a requirement of 5.
            case ITEM_IN_INVENTORY -> {
                final var item = VillageItems.text(op.name(), player.registryAccess());
                yield player.getInventory().getNonEquipmentItems().stream().anyMatch(
                    s -> s.getCount() >= item.getCount() && VillageActions.same(s, item));
            }
            // A player with no team never passes, whatever the name.
            case ON_TEAM -> player.getTeam() != null
                && player.getTeam().getName().equals(op.name());
            // Compares the number returned by the command dispatcher, so the command also runs
            // whenever this condition is checked.
            case COMMAND -> NativeVillageDialogue.compare(
                VillageActions.command(player, npc, op.name()), op.value(),
                op.operator());
            case SCORE -> {
                final var board = player.level().getScoreboard();
                final var objective = board.getObjective(op.name());
                final var score = objective == null ? null
                    : board.getPlayerScoreInfo(
                        ScoreHolder.forNameOnly(
                            VillageActions.playerKey(player)),
                        objective);
                // A missing objective or a player with no score on it both count as 0.
                yield NativeVillageDialogue.compare(
                    score == null ? 0 : score.value(), op.value(), op.operator());
            }
            case NEARBY_ENTITY -> {
                // The name is an entity identity, optionally followed by a space and an SNBT
                // filter; the value is the search radius around the NPC, with negatives treated as
                // 0.
                final var parts = op.name().split(" ", 2);
                final var filter = parts.length < 2 ? new CompoundTag()
                    : VillageActions.snbt(parts[1]);
                // compareNbt in partial mode only requires the filter's entries to be present, so
                // an empty filter accepts any entity with the right identity; the NPC itself is
                // never counted.
                yield player.level()
                    .getEntitiesOfClass(
                        LivingEntity.class,
                        npc.getBoundingBox().inflate(Math.max(0, op.value())),
                        e -> e != npc && VillageActions.identity(e).equals(parts[0])
                            && NbtUtils.compareNbt(filter,
                                VillageActions.snapshot(e), true))
                    .size() > 0;
            }
            default -> throw new IllegalArgumentException("Unknown original condition");
        };
    }

    public static void execute(
        final ServerPlayer player,
        final LegacyVillageNpc npc,
        final NativeVillageDialogue.Operation op) {
        // Every action changes world, scoreboard or saved data, so calling this from another
        // thread fails at once instead of racing the server tick.
        if (!player.level().getServer().isSameThread()) {
            throw new IllegalStateException("Quest operation requires server thread");
        }
        switch (NativeVillageDialogue.Action.values()[op.type()]) {
            case SHOP -> VillageMenus.open(player, npc, "shop", List.of(), 0, 0);
            // Operator and value are passed straight to the upgrade menu.
            case ENCHANT -> VillageMenus.open(
                player, npc, "upgrade", List.of(), op.operator(), op.value());
            // Operator 1 opens the inventory view and any other operator opens the equipment view.
            case EQUIPMENT -> VillageMenus.open(
                player, npc, op.operator() == 1 ? "inventory" : "equipment",
                List.of(), 0, 0);
            case JOIN_TEAM -> {
                final var board = player.level().getScoreboard();
                var team = board.getPlayerTeam(op.name());
                // The named team is created on first use, so the join never fails for lack of a
                // team.
                if (team == null) {
                    team = board.addPlayerTeam(op.name());
                }
                board.addPlayerToTeam(VillageActions.playerKey(player), team);
            }
            case NPC_VARIABLE -> npc.quest().variable(VillageActions.key(player, op.name()),
                op.value(), op.operator()
            );
            case GLOBAL_VARIABLE -> VillageActions.data(player)
                .global(VillageActions.key(player, op.name()), op.value(),
                    op.operator()
                );
            // Reputation always uses operator 1 with the value as the operand, whatever the
            // authored operator is.
            case REPUTATION -> VillageActions.data(player).reputation(
                VillageActions.playerKey(player), op.name(), op.value(), 1
            );
            case GIVE_ITEM -> {
                final var item = VillageItems.text(op.name(), player.registryAccess());
                // Anything that doesn't fit in the inventory is dropped for the player instead of
                // being lost.
                if (!player.getInventory().add(item)) {
                    NativeDrops.player(player, item, false);
                }
            }
            case CONSUME_ITEM -> VillageActions.consume(player,
                VillageItems.text(op.name(), player.registryAccess())
            );
            case COMMAND -> VillageActions.command(player, npc, op.name());
            case SET_OWNER -> {
                final var name = op.name().replace("@sp", VillageActions.playerKey(player));
                // getPlayerByName only finds online players, so an offline name passes null as the
                // new owner.
                npc.owner(player.level().getServer().getPlayerList().getPlayerByName(name),
                    op.value()
                );
            }
            case SET_ITEM -> {
                // Index table for the operator: 0 main hand, 1 feet, 2 legs, 3 chest, 4 head, 5
                // offhand.
                final EquipmentSlot[] slots = {
                    EquipmentSlot.MAINHAND, EquipmentSlot.FEET, EquipmentSlot.LEGS,
                    EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND
                };
                if (op.operator() < 0 || op.operator() >= slots.length) {
                    throw new IllegalArgumentException("Invalid original equipment slot");
                }
                npc.setItemSlot(slots[op.operator()],
                    VillageItems.text(op.name(), player.registryAccess())
                );
            }
            case SET_AI -> npc.aiMode(op.operator());
            case SET_NBT -> npc.loadAuthoredPatch(VillageActions.snbt(op.name()));
            case SPAWN_MONSTER -> VillageActions.spawn(player, npc, op);
            case KILL_COUNTER -> {
                // The name holds up to three space-separated parts: counter name, monster identity
                // and an optional SNBT filter; operator 1 removes the counter and needs only the
                // first part.
                final var parts = op.name().split(" ", 3);
                if (op.operator() == 1) {
                    VillageActions.data(player).removeCounter(
                        VillageActions.playerKey(player), parts[0]);
                } else if (parts.length >= 2) {
                    VillageActions.data(player).addCounter(
                        VillageActions.playerKey(player), parts[0], parts[1],
                        parts.length < 3 ? new CompoundTag()
                            : VillageActions.snbt(parts[2])
                    );
                } else {
                    throw new IllegalArgumentException(
                        "Counter has no original monster identity");
                }
            }
            case TIMER -> npc.quest().timer(op.name(), op.value());
            // Operator 1 keeps the current home and any other operator moves it to the NPC's block
            // position; operator 0 keeps the current distance and others use the value. For
            // example, operator 2 with value 10 sets home to the NPC's position with distance 10.
            case SET_HOME -> npc.home(op.operator() == 1 ? npc.home() : npc.blockPosition(),
                op.operator() == 0 ? npc.homeDistance() : op.value()
            );
            case BUILD_SCHEMATIC -> VillageBuilders.start(player, npc,
                op.name(), op.original().getStringOr("Surname", ""), op.value()
            );
            case SOUL_BOTTLE -> VillageActions.bottle(player, npc);
        }
    }

    /**
     * Stacks match only if both the item and all data components are equal; count is checked
     * separately by callers.
     */
    private static boolean same(final ItemStack actual,
        final ItemStack expected) {
        return ItemStack.isSameItemSameComponents(actual, expected);
    }

    /**
     * Takes the whole cost from the first single stack large enough, the same rule
     * ITEM_IN_INVENTORY uses, and throws if no such stack is left.
     */
    private static void consume(final ServerPlayer player, final ItemStack cost) {
        for (final var stack : player.getInventory().getNonEquipmentItems()) {
            if (stack.getCount() >= cost.getCount()
                && VillageActions.same(stack, cost)) {
                stack.shrink(cost.getCount());
                // The inventory and open menu are marked changed so the client sees the reduced
                // stack.
                player.getInventory().setChanged();
                player.containerMenu.broadcastChanges();
                return;
            }
        }
        throw new IllegalStateException("The required quest item is no longer present");
    }

    private static void spawn(final ServerPlayer player, final LegacyVillageNpc npc,
        final NativeVillageDialogue.Operation op) {
        // The spawned entity comes from the stored ActionTag.entity compound; a bare "Wolf" name
        // is the only case accepted without that payload.
        var tag = op.original().getCompoundOrEmpty("ActionTag").getCompoundOrEmpty("entity");
        if (tag.isEmpty() && op.name().equals("Wolf")) {
            tag = new CompoundTag();
            tag.putString("id", "Wolf");
        }
        if (tag.isEmpty()) {
            throw new IllegalArgumentException("Missing original arena entity payload");
        }
        var pos = npc.home();
        // A positive value moves the spawn point that many blocks from home: operator 0 toward -Z,
        // 1 toward +Z, 2 toward +X, 3 toward -X, and other operators keep home. For example, home
        // (0,64,0) with operator 2 and value 5 gives (5,64,0).
        if (op.value() > 0) {
            pos = pos.offset(
                op.operator() == 2 ? op.value()
                    : op.operator() == 3 ? -op.value() : 0,
                0,
                op.operator() == 1 ? op.value()
                    : op.operator() == 0 ? -op.value() : 0
            );
        }
        final var level = (ServerLevel) npc.level();
        if (op.value() > 0) {
            // After an offset, the point climbs until it reaches air, stopping two blocks below
            // the level's top so it can't go past the build limit; with no offset the entity
            // spawns exactly at home.
            while (pos.getY() < level.getMaxY() - 2
                && !level.getBlockState(pos).isAir()) {
                pos = pos.above();
            }
        }
        final var entity = VillageActors.create(level, tag, pos, 0);
        if (!level.addFreshEntity(entity)) {
            throw new IllegalStateException("Arena entity could not be added");
        }
    }

    private static void bottle(final ServerPlayer player, final LegacyVillageNpc npc) {
        // The NPC is saved before it is discarded; the id is added so the bottle's data can
        // recreate it as a legacy village NPC.
        final var tag = VillageActions.saveEntity(npc);
        tag.putString("id", "cqrepoured:legacy_village_npc");
        final var key = Identifier.parse("cqrepoured:soul_bottle");
        final var stack = new ItemStack(BuiltInRegistries.ITEM.getValue(key));
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        npc.spawnAtLocation((ServerLevel) npc.level(), stack);
        npc.discard();
    }

    /**
     * Any parse failure is turned into an IllegalArgumentException that keeps the cause, so
     * callers deal with a single exception type.
     */
    public static CompoundTag snbt(final String text) {
        try {
            return TagParser.parseCompoundFully(text);
        } catch (final Exception e) {
            throw new IllegalArgumentException("Invalid original quest data", e);
        }
    }

    /**
     * Village NPCs report their own identity; other entities use an identity stored in their
     * persistent data, or otherwise their registry key such as "minecraft:zombie".
     */
    public static String identity(final Entity entity) {
        if (entity instanceof LegacyVillageNpc npc) {
            return npc.originalIdentity();
        }
        return entity.getPersistentData().getStringOr("legacy_village_identity",
            BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString()
        );
    }

    /**
     * Uses a discarding reporter, so problems found while saving are dropped silently.
     */
    private static CompoundTag saveEntity(final Entity entity) {
        final var output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING,
            entity.registryAccess()
        );
        entity.saveWithoutId(output);
        return output.buildResult();
    }

    public static CompoundTag snapshot(final Entity entity) {
        if (entity instanceof LegacyVillageNpc npc) {
            return npc.questSnapshot();
        }
        // Entries from legacy_village_source are merged over the saved data, so they win when a
        // key appears in both; this is what kill filters and NEARBY_ENTITY filters are compared
        // against.
        final var tag = VillageActions.saveEntity(entity);
        tag.merge(entity.getPersistentData().getCompoundOrEmpty("legacy_village_source"));
        return tag;
    }

    private static int command(final ServerPlayer player, final LegacyVillageNpc npc,
        final String text) {
        try {
            // Runs with "@sp" replaced and one leading slash removed, as the NPC at its own
            // position and level with output suppressed; the dispatcher's integer result is
            // returned for comparisons.
            return player.level().getServer().getCommands().getDispatcher().execute(
                text.replace("@sp", VillageActions.playerKey(player))
                    .replaceFirst("^/", ""),
                player.level().getServer().createCommandSourceStack()
                    .withEntity(npc)
                    .withPosition(npc.position())
                    .withLevel((ServerLevel) npc.level())
                    .withSuppressedOutput()
            );
        } catch (final CommandSyntaxException e) {
            // Only syntax errors are wrapped here; exceptions thrown while the command runs pass
            // through unchanged.
            throw new IllegalArgumentException("Original quest command failed", e);
        }
    }

    private VillageActions() {
    }
}
