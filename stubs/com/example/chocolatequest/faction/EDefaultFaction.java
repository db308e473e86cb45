// Stand-in for com.example.chocolatequest.faction.EDefaultFaction from the base mod: its built-in factions.
package com.example.chocolatequest.faction;

public enum EDefaultFaction {
    BEASTS
}
