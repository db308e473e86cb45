// Stand-in for com.example.chocolatequest.registry.ModItems from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.registry;

public class ModItems {
}
