// Stand-in for Minecraft 1.20.1's StructureTemplatePool: a pool's elements; a decoded pool is named by id and stays unbound (no worldgen registries are read here).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplatePool {
    public static final Codec<Holder<StructureTemplatePool>> f_210555_ = ResourceLocation.f_135803_.flatXmap(
            id -> DataResult.success(new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256948_, id), null)),
            h -> h.m_203543_().map(k -> DataResult.success(k.m_135782_())).orElseGet(() -> DataResult.error(() -> "Inline template pools are not supported")));

    // The pool's elements, each as often as its weight (what the mti$templates accessor exposes).
    protected final ObjectArrayList<StructurePoolElement> templates;

    public StructureTemplatePool(List<StructurePoolElement> templates) { this.templates = new ObjectArrayList<>(templates); }

    public enum Projection { TERRAIN_MATCHING, RIGID }
}
