// Stand-in for Minecraft's ResourceManager: the server's data resources, read from data/<namespace>/<path> on the classpath.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/**
 * Resources come from data/ on the thread's context class loader, not from the server's enabled
 * data packs.
 */
public class ResourceManager {
    private static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }

    public Resource getResourceOrThrow(Identifier id) throws FileNotFoundException {
        URL url = loader().getResource("data/" + id.getNamespace() + "/" + id.getPath());
        if (url == null) throw new FileNotFoundException(id.toString());
        return new Resource(url);
    }

    /** The resources under data/<namespace>/<folder>/ (in classpath folders) whose id passes the filter, by id. */
    public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>(Comparator.comparing(Identifier::toString));
        try {
            for (URL root : Collections.list(loader().getResources("data"))) {
                // Roots inside jars are skipped, and putIfAbsent keeps the first root's copy of an
                // id, where the game lets the higher pack win.
                if (!root.getProtocol().equals("file")) continue;
                Path data = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(Files::isRegularFile).toList()) {
                        Path relative = data.relativize(file);
                        if (relative.getNameCount() < 2) continue;
                        String path = relative.subpath(1, relative.getNameCount()).toString().replace(java.io.File.separatorChar, '/');
                        Identifier id = Identifier.fromNamespaceAndPath(relative.getName(0).toString(), path);
                        if (path.startsWith(folder + "/") && filter.test(id)) found.putIfAbsent(id, new Resource(file.toUri().toURL()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
