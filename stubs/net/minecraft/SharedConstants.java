// Stand-in for Minecraft's SharedConstants: the running game's version constants.
package net.minecraft;

public class SharedConstants {
    private static final WorldVersion CURRENT = new WorldVersion(new DataVersion(4440));

    public record WorldVersion(DataVersion dataVersion) { }

    public record DataVersion(int version) { }

    public static WorldVersion getCurrentVersion() { return CURRENT; }
}
