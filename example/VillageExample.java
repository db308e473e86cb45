/*
 * The project's example, playing the host's part: it starts the stand-in server with a client,
 * which loads the mod the way the host does, and prints what the mod registered and the creative
 * tabs it filled.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

public final class VillageExample {
    public static void main(String[] args) throws IOException {
        Path world = Files.createTempDirectory("village-world");
        MinecraftServer.start(world, 1L, true);
        List<Registry<?>> registries = List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.MENU);
        for (Registry<?> registry : registries) {
            registry.listElements().map(entry -> entry.key().identifier())
                    .filter(id -> id.getNamespace().equals("cqrepoured"))
                    .forEach(id -> System.out.println(registry.key().identifier() + ": " + id));
        }
        ModLoader.TABS.forEach((tab, stacks) -> System.out.println("tab " + tab + ": " + stacks.size() + " stacks"));
    }

    private VillageExample() {}
}
