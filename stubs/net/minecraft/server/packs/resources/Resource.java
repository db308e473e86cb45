// Stand-in for Minecraft's Resource: only what the mod calls, kept plain.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

public class Resource {
    public InputStream open() throws IOException {
        throw new UnsupportedOperationException();
    }
}
