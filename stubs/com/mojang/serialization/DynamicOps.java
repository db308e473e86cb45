// Stand-in for com.mojang.serialization.DynamicOps from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
