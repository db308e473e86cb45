// Stand-in for hu.belnevik.structureauthority.Catalog from the maker's libraries: only what the mod calls, kept plain.
package hu.belnevik.structureauthority;

public class Catalog {
    public record Rule(String structure, int pieceRadius) {
    }
}
