// Stand-in for com.example.chocolatequest.registry.ModBlocks from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.registry;

public class ModBlocks {
}
