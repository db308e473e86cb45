// Stand-in for net.minecraft.world.level.storage.loot.LootParams from Minecraft: the context of a loot roll; loot tables are not modelled yet.
package net.minecraft.world.level.storage.loot;

public class LootParams {
    public static class Builder {
    }
}
