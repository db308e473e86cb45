// Stand-in for Forge's ModLoader: finds a mod on the classpath and loads it the way the host does.
package net.minecraftforge.fml;

import com.example.chocolatequest.registry.ModBlocks;
import com.example.chocolatequest.registry.ModItems;

import dev.gkissel.forgeweave.forge.PortBus;
import dev.gkissel.forgeweave.forge.registry.DeferredRegister;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.locale.Language;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ModLoader {
    /** The base mod's creative tabs that the loaded mods fill, by tab id. */
    public static final Map<String, List<ItemStack>> TABS = new LinkedHashMap<>();
    /** The renderers the client registered; empty without a client. */
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
    private static boolean loaded;

    /** Loads, once per process, every mod whose META-INF/mods.toml is on the classpath, as the host starts. */
    public static synchronized void loadMods(boolean client) {
        if (loaded) return;
        loaded = true;
        Bootstrap.bootStrap();
        Map<String, EventBus> buses = new LinkedHashMap<>();
        try {
            for (Class<?> type : scan(buses)) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && buses.containsKey(mod.value())) type.getConstructor(IEventBus.class).newInstance(buses.get(mod.value()));
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && buses.containsKey(subscriber.modid())
                        && (client || Arrays.asList(subscriber.value()).contains(Dist.DEDICATED_SERVER))) MinecraftForge.EVENT_BUS.register(type);
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot load the mods", e);
        }
        // The base mod loads before its add-ons, so its entries exist when their suppliers run.
        fire(ModBlocks.BLOCKS);
        fire(ModItems.ITEMS);
        fire(ModBlocks.BLOCK_ENTITIES);
        fire(com.example.chocolatequest.registry.ModEntities.ENTITIES);
        buses.values().forEach(bus -> PortBus.of(bus).registers.forEach(ModLoader::fire));
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        com.example.chocolatequest.registry.ModEntities.attributes(attributes);
        MinecraftForge.EVENT_BUS.post(attributes);
        AttributeSupplier.DEFAULTS.putAll(attributes.attributes);
        // Forge fires this event for every creative tab; here only these three are built, so
        // stacks offered to any other tab are not collected.
        for (String tab : List.of("cq_equipment", "cq_blocks", "cq_magic")) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(
                    ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("cqrepoured", tab)));
            MinecraftForge.EVENT_BUS.post(event);
            TABS.put("cqrepoured:" + tab, List.copyOf(event.entries));
        }
        if (client) {
            buses.keySet().forEach(Language::load);
            MinecraftForge.EVENT_BUS.post(new FMLClientSetupEvent());
            MinecraftForge.EVENT_BUS.post(RENDERERS);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void fire(DeferredRegister<T> register) {
        register.registerAll((Registry<T>) BuiltInRegistries.REGISTRY.getValue(register.registryKey.identifier()));
    }

    /** Classes of the classpath roots that hold a META-INF/mods.toml and name Forge's @Mod annotations; each modId gets a bus. */
    private static List<Class<?>> scan(Map<String, EventBus> buses) throws IOException, URISyntaxException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            // Only mods unpacked into folders are found; a mods.toml inside a jar is skipped,
            // though Forge loads mods from jars.
            if (!toml.getProtocol().equals("file")) continue;
            Path root = Path.of(toml.toURI()).getParent().getParent();
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(Path.of(toml.toURI())));
            while (id.find()) buses.put(id.group(1), new EventBus());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String bytes;
                    try (InputStream in = Files.newInputStream(file)) { bytes = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1); }
                    // Classes are picked by a plain search of their bytes for the annotation's
                    // type name, which also matches the nested subscriber annotation.
                    if (!bytes.contains("Lnet/minecraftforge/fml/common/Mod")) continue;
                    String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.');
                    found.add(Class.forName(name.substring(0, name.length() - 6), true, loader));
                }
            }
        }
        return found;
    }

    private ModLoader() {}
}
