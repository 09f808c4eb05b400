// Stand-in for Minecraft 1.20.1's EntityRendererProvider: only what mti calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context ctx);

    record Context(EntityRenderDispatcher entityRenderer, ItemRenderer itemRenderer) {
        public Context() { this(Minecraft.m_91087_().entityRenderDispatcher, Minecraft.m_91087_().itemRenderer); }
        public ItemRenderer m_174025_() { return itemRenderer; }
        /**
         * Reads the running client's model set, where Minecraft's Context returns the one it was
         * built with.
         */
        public EntityModelSet m_174027_() { return Minecraft.m_91087_().entityModels; }
        public ModelPart m_174023_(ModelLayerLocation layer) { return m_174027_().m_171103_(layer); }
        public ModelManager m_266367_() { return itemRenderer.m_115103_().m_109393_(); }
    }
}
