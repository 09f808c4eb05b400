// Stand-in for Minecraft 1.20.1's ModelResourceLocation: a model's id; the variant is not kept.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    public ModelResourceLocation(String namespace, String path, String variant) { super(namespace, path); }
}
