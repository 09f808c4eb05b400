// Stand-in for Minecraft 1.20.1's EntityRendererProvider: only what mti calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context ctx);

    record Context(EntityRenderDispatcher entityRenderer, ItemRenderer itemRenderer) {
        public Context() { this(Minecraft.m_91087_().entityRenderDispatcher, Minecraft.m_91087_().itemRenderer); }
        public ItemRenderer m_174025_() { return itemRenderer; }
    }
}
