// Stand-in for the base mod's EDefaultFaction: its built-in factions.
package com.example.chocolatequest.faction;

public enum EDefaultFaction {
    BEASTS
}
