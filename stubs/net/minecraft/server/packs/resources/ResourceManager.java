// Stand-in for Minecraft's ResourceManager: only what the mod calls, kept plain.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import net.minecraft.resources.Identifier;

public class ResourceManager {
    public Resource getResourceOrThrow(Identifier id) throws FileNotFoundException {
        throw new UnsupportedOperationException();
    }
}
