// Stand-in for Minecraft 1.20.1's ModelManager: every model it is asked for is the stand-in's flat square.
package net.minecraft.client.resources.model;

public class ModelManager {
    private final BakedModel flat = BakedModel.square(false);

    public BakedModel m_119422_(ModelResourceLocation location) { return flat; }
}
