// Stand-in for hu.belnevik.battletowers.TowerSafety from the maker's libraries: the level's structure state, as a snapshot to compare later.
package hu.belnevik.battletowers;

public class TowerSafety {
    public static class Snapshot {
        /** True while no structure generation is pending. */
        public boolean complete() {
            throw new UnsupportedOperationException();
        }
    }
}
