// Stand-in for Minecraft 1.20.1's StructureTemplatePool: a pool is named by id (no worldgen registries here, so holders stay unbound).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplatePool {
    public static final Codec<Holder<StructureTemplatePool>> f_210555_ = ResourceLocation.f_135803_.flatXmap(
            id -> DataResult.success(new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256948_, id), null)),
            h -> h.m_203543_().map(k -> DataResult.success(k.m_135782_())).orElseGet(() -> DataResult.error(() -> "Inline template pools are not supported")));

    public enum Projection { TERRAIN_MATCHING, RIGID }
}
