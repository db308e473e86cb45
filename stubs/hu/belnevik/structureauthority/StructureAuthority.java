// Stand-in for hu.belnevik.structureauthority.StructureAuthority from the maker's libraries: only what the mod calls, kept plain.
package hu.belnevik.structureauthority;

public class StructureAuthority {
}
