// Stand-in for com.mojang.datafixers.DSL from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.datafixers;

public interface DSL {
    public interface TypeReference {
    }
}
