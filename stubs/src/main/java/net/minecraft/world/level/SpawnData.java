// Stand-in for Minecraft 1.20.1's SpawnData: only what mti calls.
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.InclusiveRange;

public class SpawnData {
    // Light limits a spawn position must meet, each 0..15.
    public record CustomSpawnRules(InclusiveRange<Integer> f_186584_, InclusiveRange<Integer> f_186585_) {
        private static final Codec<InclusiveRange<Integer>> LIGHT = InclusiveRange.codec(Codec.intRange(0, 15));
        public static final Codec<CustomSpawnRules> CODEC = RecordCodecBuilder.create(i -> i.group(
                LIGHT.optionalFieldOf("block_light_limit", new InclusiveRange<>(0, 15)).forGetter(CustomSpawnRules::f_186584_),
                LIGHT.optionalFieldOf("sky_light_limit", new InclusiveRange<>(0, 15)).forGetter(CustomSpawnRules::f_186585_)).apply(i, CustomSpawnRules::new));
    }
}
