// Stand-in for net.minecraft.world.level.storage.loot.LootParams from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.level.storage.loot;

public class LootParams {
    public static class Builder {
    }
}
