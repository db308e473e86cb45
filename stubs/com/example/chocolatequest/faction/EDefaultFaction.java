// Stand-in for com.example.chocolatequest.faction.EDefaultFaction from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.faction;

public enum EDefaultFaction {
}
