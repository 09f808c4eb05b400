// Stand-in for Minecraft 1.20.1's MemoryModuleType: a kind of memory a brain can hold, registered by id.
package net.minecraft.world.entity.ai.memory;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraftforge.registries.ForgeRegistries;

public class MemoryModuleType<U> {
    public MemoryModuleType(Optional<Codec<U>> codec) {}

    @Override public String toString() { return String.valueOf(ForgeRegistries.MEMORY_MODULE_TYPES.getKey(this)); }
}
