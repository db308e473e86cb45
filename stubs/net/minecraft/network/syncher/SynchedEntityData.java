// Stand-in for net.minecraft.network.syncher.SynchedEntityData from Minecraft: only what the mod calls, kept plain.
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static class Builder {
    }
}
