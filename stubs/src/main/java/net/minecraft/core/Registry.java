// Stand-in for Minecraft 1.20.1's Registry: entries by id and key, with tags.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_();
    @Nullable ResourceLocation m_7981_(T value);
    Optional<ResourceKey<T>> m_7854_(T value);
    @Nullable T m_7745_(@Nullable ResourceLocation id);
    @Nullable T m_6246_(@Nullable ResourceKey<T> key);
    boolean m_7804_(ResourceLocation id);
    Set<ResourceLocation> m_6566_();
    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
    Iterable<Holder<T>> m_206058_(TagKey<T> tag);
    Stream<Holder.Reference<T>> m_203611_();

    default Optional<T> m_6612_(@Nullable ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); }
    default Stream<T> m_123024_() { return m_203611_().map(Holder.Reference::m_203334_); }
    default Holder<T> m_263177_(T value) { return m_7854_(value).flatMap(this::m_203636_).<Holder<T>>map(h -> h).orElseGet(() -> Holder.m_205709_(value)); }
    default Holder.Reference<T> m_246971_(ResourceKey<T> key) { return m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + m_123023_() + ": " + key)); }

    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) { ((MappedRegistry<V>) registry).registerMapping(id, value); return value; }
    static <V, T extends V> T m_122961_(Registry<V> registry, String id, T value) { return m_122965_(registry, new ResourceLocation(id), value); }
}
