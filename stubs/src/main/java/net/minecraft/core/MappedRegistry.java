// Stand-in for Minecraft 1.20.1's MappedRegistry, which also serves as Forge's IForgeRegistry for the same registry.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * Writes are never refused after loading and a null value is not rejected, where Minecraft's
     * MappedRegistry throws once frozen and on a null value.
     */
    public Holder.Reference<T> registerMapping(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.m_135782_());
        Holder.Reference<T> ref = new Holder.Reference<>(ResourceKey.m_135785_(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    public void bindTag(TagKey<T> tag, Collection<ResourceLocation> ids) {
        for (Holder<T> h : tags.getOrDefault(tag, List.of())) ((Holder.Reference<T>) h).tags.remove(tag);
        List<Holder<T>> members = new ArrayList<>();
        for (ResourceLocation id : ids) { Holder.Reference<T> ref = byId.get(id); if (ref != null) { ref.tags.add(tag); members.add(ref); } }
        tags.put(tag, members);
    }

    @Override public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    @Override public ResourceLocation m_7981_(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.m_205785_().m_135782_(); }
    @Override public Optional<ResourceKey<T>> m_7854_(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::m_205785_); }
    @Override public T m_7745_(ResourceLocation id) { Holder.Reference<T> r = id == null ? null : byId.get(id); return r == null ? null : r.m_203334_(); }
    @Override public T m_6246_(ResourceKey<T> k) { return k == null ? null : m_7745_(k.m_135782_()); }
    @Override public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }
    @Override public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) { return Optional.ofNullable(byId.get(k.m_135782_())); }
    @Override public Iterable<Holder<T>> m_206058_(TagKey<T> tag) { return tags.getOrDefault(tag, List.of()); }
    @Override public Stream<Holder.Reference<T>> m_203611_() { return new ArrayList<>(byId.values()).stream(); }
    @Override public Iterator<T> iterator() { return m_123024_().iterator(); }

    @Override public ResourceKey<Registry<T>> getRegistryKey() { @SuppressWarnings("unchecked") ResourceKey<Registry<T>> k = (ResourceKey<Registry<T>>) key; return k; }
    @Override public ResourceLocation getRegistryName() { return key.m_135782_(); }
    /**
     * A name that holds its own namespace is not split here, where Forge's register keeps that
     * namespace and uses the active mod's only when none is given.
     */
    @Override public void register(String name, T value) { registerMapping(new ResourceLocation(ModLoadingNamespace.get(), name), value); }
    @Override public void register(ResourceLocation id, T value) { registerMapping(id, value); }
    @Override public boolean containsKey(ResourceLocation id) { return m_7804_(id); }
    @Override public T getValue(ResourceLocation id) { return m_7745_(id); }
    @Override public ResourceLocation getKey(T value) { return m_7981_(value); }
    @Override public Optional<Holder<T>> getHolder(ResourceKey<T> k) { return m_203636_(k).map(h -> h); }
    @Override public Optional<Holder<T>> getHolder(T value) { return Optional.ofNullable(byValue.get(value)); }
    @Override public Set<Map.Entry<ResourceKey<T>, T>> getEntries() {
        Set<Map.Entry<ResourceKey<T>, T>> out = new LinkedHashSet<>();
        byId.values().forEach(r -> out.add(Map.entry(r.m_205785_(), r.m_203334_())));
        return out;
    }
    @Override public Collection<T> getValues() { return m_123024_().toList(); }
    @Override public Set<ResourceLocation> getKeys() { return m_6566_(); }

    private static final class ModLoadingNamespace {
        static String get() { return net.minecraftforge.fml.ModLoadingContext.get().getActiveNamespace(); }
    }
}
