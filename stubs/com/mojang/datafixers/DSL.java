// Stand-in for com.mojang.datafixers.DSL from Mojang's DataFixerUpper: only the type reference a fixer is asked for.
package com.mojang.datafixers;

public interface DSL {
    interface TypeReference {
        String typeName();
    }
}
