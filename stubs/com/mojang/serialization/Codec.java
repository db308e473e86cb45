// Stand-in for com.mojang.serialization.Codec from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.serialization;

public interface Codec<A> {
}
