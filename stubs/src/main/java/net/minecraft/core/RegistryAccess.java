// Stand-in for Minecraft 1.20.1's RegistryAccess: every registry is the built-in one of its key.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    RegistryAccess BUILTIN = new RegistryAccess() {};

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> key) { return BuiltInRegistries.registry(key); }
}
