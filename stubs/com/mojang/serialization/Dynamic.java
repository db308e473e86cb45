// Stand-in for Mojang's DataFixerUpper's Dynamic: a value paired with its DynamicOps.
package com.mojang.serialization;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) { this.ops = ops; this.value = value; }

    public T getValue() { return value; }
    public DynamicOps<T> getOps() { return ops; }

    public <U> Dynamic<U> convert(DynamicOps<U> outOps) { return new Dynamic<>(outOps, ops.convertTo(outOps, value)); }
}
