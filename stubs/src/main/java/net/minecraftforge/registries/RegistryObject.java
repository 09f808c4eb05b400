// Stand-in for Forge's RegistryObject: a registry entry looked up by id once its registry holds it.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    private RegistryObject(ResourceLocation id, ResourceKey<? extends Registry<?>> registryKey) { this.id = id; this.registryKey = registryKey; }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) { return new RegistryObject<>(id, registry.getRegistryKey()); }
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, ResourceKey<? extends Registry<T>> registryKey) { return new RegistryObject<>(id, registryKey); }

    @SuppressWarnings("unchecked")
    private T lookup() {
        // The first non-null lookup is cached and never refreshed. Forge instead rebinds a
        // RegistryObject whenever its registry's contents are updated.
        if (value == null) value = (T) BuiltInRegistries.registry((ResourceKey<Registry<Object>>) registryKey).m_7745_(id);
        return value;
    }

    @Override public T get() {
        T v = lookup();
        if (v == null) throw new NullPointerException("Registry Object not present: " + id);
        return v;
    }
    public boolean isPresent() { return lookup() != null; }
    public ResourceLocation getId() { return id; }
    @SuppressWarnings("unchecked")
    public Optional<ResourceKey<T>> getKey() { return Optional.of(ResourceKey.m_135785_((ResourceKey<Registry<T>>) registryKey, id)); }
    @Override public String toString() { return "RegistryObject{" + id + "}"; }
}
