// Stand-in for hu.belnevik.battletowers.TowerSafety from the maker's libraries: only what the mod calls, kept plain.
package hu.belnevik.battletowers;

public class TowerSafety {
    public static class Snapshot {
    }
}
