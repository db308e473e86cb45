// Stand-in for Mojang's DataFixerUpper's DSL: only the type reference a fixer is asked for.
package com.mojang.datafixers;

public interface DSL {
    interface TypeReference {
        String typeName();
    }
}
