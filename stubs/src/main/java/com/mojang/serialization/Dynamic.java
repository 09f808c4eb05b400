// Stand-in for DataFixerUpper's Dynamic: a value with the ops that read it.
package com.mojang.serialization;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) { this.ops = ops; this.value = value; }
    public T getValue() { return value; }
}
