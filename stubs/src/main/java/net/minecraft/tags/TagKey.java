// Stand-in for Minecraft 1.20.1's TagKey.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    /**
     * Makes a new key on each call; Minecraft interns them.
     */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
    public ResourceLocation f_203868_() { return f_203868_; }
    public ResourceKey<? extends Registry<T>> f_203867_() { return f_203867_; }
}
