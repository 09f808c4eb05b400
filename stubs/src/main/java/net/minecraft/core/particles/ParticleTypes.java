// Stand-in for Minecraft 1.20.1's ParticleTypes: the vanilla particles mti names, registered under their ids.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("flame");
    public static final SimpleParticleType f_123745_ = register("soul_fire_flame");
    public static final SimpleParticleType f_123762_ = register("smoke");
    public static final SimpleParticleType f_175834_ = register("small_flame");
    public static final SimpleParticleType f_123753_ = register("item_slime");
    /**
     * This block type carries no deserializer or codec, unlike the game's, which is registered
     * with both.
     */
    public static final ParticleType<BlockParticleOption> f_123794_ = net.minecraft.core.Registry.m_122961_(BuiltInRegistries.registry(ForgeRegistries.Keys.PARTICLE_TYPES), "block", new ParticleType<BlockParticleOption>(false) {});

    private static SimpleParticleType register(String id) {
        SimpleParticleType type = new SimpleParticleType(false);
        BuiltInRegistries.registry(ForgeRegistries.Keys.PARTICLE_TYPES).registerMapping(new ResourceLocation(id), type);
        return type;
    }
}
