// Stand-in for Minecraft's LootParams: the context of a loot roll; loot tables are not modelled.
package net.minecraft.world.level.storage.loot;

public class LootParams {
    public static class Builder {
    }
}
