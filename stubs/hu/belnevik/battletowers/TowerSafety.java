// Stand-in for the maker's library's TowerSafety: the level's structure state, as a snapshot to compare later.
package hu.belnevik.battletowers;

import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class TowerSafety {
    /** The structure starts and references of the loaded chunks, by packed chunk position. */
    public record Snapshot(Map<Long, Map<Structure, StructureStart>> starts, Map<Long, Map<Structure, Set<Long>>> references) {
        /** True while no structure generation is pending: every reference finds its start in the chunk it names. */
        public boolean complete() {
            return references.values().stream().allMatch(byStructure -> byStructure.entrySet().stream().allMatch(e -> e.getValue()
                    .stream().allMatch(source -> starts.getOrDefault(source, Map.of()).containsKey(e.getKey()))));
        }
    }
}
