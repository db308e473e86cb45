// Stand-in for the maker's library's TowerSafety: the level's structure state, as a snapshot to compare later.
package hu.belnevik.battletowers;

public class TowerSafety {
    public static class Snapshot {
        /** True while no structure generation is pending. */
        public boolean complete() {
            throw new UnsupportedOperationException();
        }
    }
}
