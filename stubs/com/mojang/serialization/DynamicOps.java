// Stand-in for com.mojang.serialization.DynamicOps from Mojang's DataFixerUpper: a data format a codec reads and writes.
package com.mojang.serialization;

public interface DynamicOps<T> {
    <U> U convertTo(DynamicOps<U> outOps, T input);
}
