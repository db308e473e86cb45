// Stand-in for the maker's library's Catalog: a level's structure rules, keyed by structure id.
package hu.belnevik.structureauthority;

import java.util.HashMap;
import java.util.Map;

public class Catalog {
    public final Map<String, Rule> rules = new HashMap<>();

    public record Rule(String structure, int pieceRadius) {
    }
}
