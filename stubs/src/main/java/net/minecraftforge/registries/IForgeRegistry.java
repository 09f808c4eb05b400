// Stand-in for Forge's IForgeRegistry: the Forge face of a vanilla registry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Declares only a small subset of the methods that Forge's IForgeRegistry has.
 */
public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();
    ResourceLocation getRegistryName();
    void register(String name, V value);
    void register(ResourceLocation id, V value);
    boolean containsKey(ResourceLocation id);
    V getValue(ResourceLocation id);
    ResourceLocation getKey(V value);
    Optional<Holder<V>> getHolder(ResourceKey<V> key);
    Optional<Holder<V>> getHolder(V value);
    Set<Map.Entry<ResourceKey<V>, V>> getEntries();
    Collection<V> getValues();
    Set<ResourceLocation> getKeys();
}
