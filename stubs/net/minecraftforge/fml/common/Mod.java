// Stand-in for net.minecraftforge.fml.common.Mod from Forge: only what the mod calls, kept plain.
package net.minecraftforge.fml.common;

public @interface Mod {
    public @interface EventBusSubscriber {
    }
}
