// Stand-in for Minecraft 1.20.1's StructureSpawnOverride: only its bounding box kind is kept (no mob spawning here).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record StructureSpawnOverride(String boundingBox) {
    public static final Codec<StructureSpawnOverride> f_210042_ = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("bounding_box").forGetter(StructureSpawnOverride::boundingBox)).apply(i, StructureSpawnOverride::new));
}
