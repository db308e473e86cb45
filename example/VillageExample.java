/*
 * The project's example, playing the host's part: it starts the stand-in server with a client,
 * which loads the mod the way the host does, and prints what the mod registered and the creative
 * tabs it filled. Given a schematic file, it then places that legacy village at a fixed origin,
 * ticks until its markers have woken, and prints the blocks placed and the entities spawned.
 * Given a PNG path as well, the player right-clicks the village NPC nearest to it and the screen
 * that opens is saved there.
 */
import hu.belnevik.cqrepoured.forge.world.LegacyVillageNpc;
import hu.belnevik.cqrepoured.forge.world.NativeLegacyVillageTemplate;
import hu.belnevik.cqrepoured.forge.world.VillageMarker;
import hu.belnevik.cqrepoured.forge.world.VillagePlacement;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

public final class VillageExample {
    public static void main(String[] args) throws IOException {
        Path world = Files.createTempDirectory("village-world");
        MinecraftServer server = MinecraftServer.start(world, 1L, true);
        List<Registry<?>> registries = List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.MENU);
        for (Registry<?> registry : registries) {
            registry.listElements().map(entry -> entry.key().identifier())
                    .filter(id -> id.getNamespace().equals("cqrepoured"))
                    .forEach(id -> System.out.println(registry.key().identifier() + ": " + id));
        }
        ModLoader.TABS.forEach((tab, stacks) -> System.out.println("tab " + tab + ": " + stacks.size() + " stacks"));
        if (args.length > 0) village(server, Path.of(args[0]));
        if (args.length > 1) talk(server, Path.of(args[1]));
    }

    private static void village(MinecraftServer server, Path schematic) throws IOException {
        server.join("Steve");
        ServerLevel level = server.overworld();
        BlockPos origin = new BlockPos(100, 64, 200);
        NativeLegacyVillageTemplate template;
        try (InputStream in = Files.newInputStream(schematic)) { template = NativeLegacyVillageTemplate.read(in); }
        int span = Math.max(template.width(), template.length());
        // A grass floor four blocks down; laying it loads the chunks the markers wait for.
        for (int x = -16; x <= Math.max(48, span + 8); x++)
            for (int z = -16; z <= Math.max(48, span + 8); z++)
                level.setBlock(origin.offset(x, -4, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
        VillagePlacement.place(level, origin, new BoundingBox(origin.getX() - 8, level.getMinY(), origin.getZ() - 8,
                origin.getX() + span + 8, level.getMaxY(), origin.getZ() + span + 8), Rotation.NONE, template.original());
        List<BlockPos> markers = new ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(origin.getX(), origin.getY(), origin.getZ(), origin.getX() + span - 1,
                origin.getY() + template.height() - 1, origin.getZ() + span - 1)) {
            BlockState state = level.getBlockState(pos);
            if (state.isAir()) continue;
            if (level.getBlockEntity(pos) instanceof VillageMarker) markers.add(pos);
            System.out.println("block " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + ": "
                    + BlockState.CODEC.encodeStart(NbtOps.INSTANCE, state).getOrThrow());
        }
        int ticks = 0;
        for (; ticks < 1000 && markers.stream().anyMatch(pos -> level.getBlockEntity(pos) instanceof VillageMarker); ticks++) server.tick();
        System.out.println(markers.size() + " markers, woken after " + ticks + " ticks");
        for (Entity entity : level.getEntitiesOfClass(Entity.class, new AABB(new Vec3(0, -64, 100), new Vec3(300, 320, 400)),
                entity -> !(entity instanceof Player)))
            System.out.println("entity " + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + " at " + entity.position()
                    + ": " + entity.getDisplayName().getString());
    }

    /** The player walks up to the nearest village NPC and right-clicks it; the screen that opens is saved. */
    private static void talk(MinecraftServer server, Path png) throws IOException {
        ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
        LegacyVillageNpc npc = server.overworld().getEntitiesOfClass(LegacyVillageNpc.class, player.getBoundingBox().inflate(1024),
                entity -> true).stream().min(Comparator.comparingDouble(player::distanceToSqr)).orElseThrow();
        player.setPos(npc.getX() + 2, npc.getY(), npc.getZ());
        player.interactOn(npc, InteractionHand.MAIN_HAND);
        Minecraft.getInstance().saveScreen(png);
        System.out.println("screen of " + npc.getDisplayName().getString() + " saved to " + png);
    }

    private VillageExample() {}
}
