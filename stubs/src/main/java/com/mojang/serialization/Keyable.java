// Stand-in for DataFixerUpper's Keyable: the known keys of a map codec.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface Keyable {
    <T> Stream<T> keys(DynamicOps<T> ops);
}
