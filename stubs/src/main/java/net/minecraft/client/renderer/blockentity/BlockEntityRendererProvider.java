// Stand-in for Minecraft 1.20.1's BlockEntityRendererProvider: only what mti calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context ctx);

    /**
     * Only two renderers; Minecraft's context also holds the model set and font.
     */
    record Context(EntityRenderDispatcher entityRenderer, ItemRenderer itemRenderer) {
        public Context() { this(Minecraft.m_91087_().entityRenderDispatcher, Minecraft.m_91087_().itemRenderer); }
        public EntityRenderDispatcher m_234446_() { return entityRenderer; }
        public ItemRenderer m_234447_() { return itemRenderer; }
    }
}
