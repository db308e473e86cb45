// Stand-in for Mojang's DataFixerUpper's DynamicOps: a data format a codec reads and writes.
package com.mojang.serialization;

public interface DynamicOps<T> {
    <U> U convertTo(DynamicOps<U> outOps, T input);
}
