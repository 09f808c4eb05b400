// Stand-in for Minecraft 1.20.1's HolderSet: only what mti calls.
package net.minecraft.core;

import java.util.List;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    record Named<T>(TagKey<T> tag) implements HolderSet<T> {}
    record Direct<T>(List<Holder<T>> holders) implements HolderSet<T> {}
}
