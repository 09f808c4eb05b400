// Stand-in for Minecraft 1.20.1's ModelLayers: the vanilla layers mti names.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation f_171238_ = new ModelLayerLocation(new ResourceLocation("skeleton"), "inner_armor");
    public static final ModelLayerLocation f_171239_ = new ModelLayerLocation(new ResourceLocation("skeleton"), "outer_armor");

    private ModelLayers() {}
}
