// Stand-in for Minecraft 1.20.1's BuiltInRegistries: the game's built-in registries, kept by key.
package net.minecraft.core.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, MappedRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        // Any key gets a new empty registry on first request; the game's class holds a fixed set.
        return (MappedRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new MappedRegistry<>(key));
    }

    public static synchronized Collection<MappedRegistry<?>> all() { return java.util.List.copyOf(REGISTRIES.values()); }

    private BuiltInRegistries() {}
}
