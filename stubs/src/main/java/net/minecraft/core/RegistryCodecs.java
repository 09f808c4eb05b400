// Stand-in for Minecraft 1.20.1's RegistryCodecs: holder sets written as "#tag", one id or a list of ids (holders stay unbound).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> m_206277_(ResourceKey<? extends Registry<E>> registry) {
        Codec<Holder<E>> holder = ResourceLocation.f_135803_.flatXmap(id -> DataResult.success(new Holder.Reference<>(ResourceKey.m_135785_(registry, id), null)),
                h -> h.m_203543_().map(k -> DataResult.success(k.m_135782_())).orElseGet(() -> DataResult.error(() -> "Direct holders have no id")));
        return new Codec<>() {
            public <T> DataResult<HolderSet<E>> parse(DynamicOps<T> ops, T in) {
                String s = ops.getStringValue(in).result().orElse(null);
                if (s != null && s.startsWith("#")) return ResourceLocation.f_135803_.parse(ops, ops.createString(s.substring(1))).map(id -> new HolderSet.Named<>(TagKey.m_203882_(registry, id)));
                if (s != null) return holder.parse(ops, in).map(h -> new HolderSet.Direct<>(List.of(h)));
                return holder.listOf().parse(ops, in).map(HolderSet.Direct::new);
            }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, HolderSet<E> set) {
                // A direct set of one holder is written as a one-item list, where Minecraft's
                // codec writes it as a bare id.
                return set instanceof HolderSet.Named<E> n ? DataResult.success(ops.createString("#" + n.tag().f_203868_())) : holder.listOf().encodeStart(ops, ((HolderSet.Direct<E>) set).holders());
            }
        };
    }
}
