// Stand-in for Minecraft's MinecraftServer: one overworld, its players and the tick loop, run on the caller's thread.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer {
    private final Thread thread = Thread.currentThread();
    private final boolean client;
    public final Path folder;
    private final RegistryAccess registries = new RegistryAccess(new MappedRegistry<>(Registries.ENCHANTMENT),
            new MappedRegistry<>(Registries.STRUCTURE));
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;
    private final Scoreboard scoreboard = new Scoreboard();
    private final Commands commands = new Commands();
    private final ResourceManager resources = new ResourceManager();

    /** Loads the mods (once per process) and starts a server for the world folder, with a client when asked. */
    public static MinecraftServer start(Path folder, long seed, boolean client) {
        ModLoader.loadMods(client);
        return new MinecraftServer(folder, seed, client);
    }

    protected MinecraftServer(Path folder, long seed, boolean client) {
        this.folder = folder;
        this.client = client;
        this.overworld = new ServerLevel(this, Level.OVERWORLD, seed);
        Enchantments.bootstrap(registries.lookupOrThrow(Registries.ENCHANTMENT));
        // The data-driven structures: one per data/<namespace>/worldgen/structure/<path>.json.
        resources.listResources("worldgen/structure", id -> id.getPath().endsWith(".json")).keySet().forEach(id -> registries
                .lookupOrThrow(Registries.STRUCTURE).register(Identifier.fromNamespaceAndPath(id.getNamespace(),
                        id.getPath().substring("worldgen/structure/".length(), id.getPath().length() - 5)), new Structure()));
    }

    /** Writes the levels' saved data into the world folder. */
    public void save() {
        overworld.getDataStorage().saveAndJoin();
    }

    /** Saves and lets the players go; a server started on the same folder reads the saved data back. */
    public void stop() {
        save();
        playerList.getPlayers().forEach(ServerPlayer::discard);
        playerList.getPlayers().clear();
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    /** Adds a player to the overworld; with a client, the client connects as that player. */
    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        playerList.getPlayers().add(player);
        overworld.addFreshEntity(player);
        if (client) Minecraft.connect(player);
        return player;
    }

    public void tick() {
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent.Post(this));
        if (client && Minecraft.getInstance() != null) Minecraft.getInstance().tick();
    }

    public boolean isSameThread() {
        return Thread.currentThread() == thread;
    }

    public RegistryAccess registryAccess() {
        return registries;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ResourceManager getResourceManager() {
        return resources;
    }

    public Commands getCommands() {
        return commands;
    }

    /** The server console's source: no entity, at the overworld's origin. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, new Vec3(0, 0, 0), overworld, false);
    }
}
