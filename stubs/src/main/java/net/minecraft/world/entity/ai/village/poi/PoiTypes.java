// Stand-in for Minecraft 1.20.1's PoiTypes: the point of interest keys mti names.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class PoiTypes {
    public static final ResourceKey<PoiType> f_218066_ = ResourceKey.m_135785_(ForgeRegistries.Keys.POI_TYPES, new ResourceLocation("lightning_rod"));
    private PoiTypes() {}
}
