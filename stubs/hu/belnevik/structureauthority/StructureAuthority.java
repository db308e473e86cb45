// Stand-in for the maker's library's StructureAuthority: reserves build areas against the level's structures.
package hu.belnevik.structureauthority;

import hu.belnevik.battletowers.TowerSafety;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureAuthority {
    public static TowerSafety.Snapshot current(ServerLevel level) {
        throw new UnsupportedOperationException();
    }

    /** False when the box meets an existing structure start's box. */
    public static boolean canReserve(ServerLevel level, BoundingBox box, TowerSafety.Snapshot snapshot) {
        throw new UnsupportedOperationException();
    }

    /** False when the level's structure state changed since the snapshot. */
    public static boolean stillMatches(ServerLevel level, TowerSafety.Snapshot snapshot) {
        throw new UnsupportedOperationException();
    }

    public static Catalog catalog(ServerLevel level) {
        throw new UnsupportedOperationException();
    }
}
