// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher: records each entity drawn, then runs its registered renderer.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class EntityRenderDispatcher {
    public static final RenderType ENTITIES = new RenderType("entities");
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        // Records the entity in an extra buffer Minecraft lacks, and skips the render offset,
        // shadow and fire Minecraft draws.
        buffer.m_6299_(ENTITIES).draw(entity, pose.pose(), packedLight);
        EntityRendererProvider<?> provider = EntityRenderersEvent.RegisterRenderers.ENTITIES.get(entity.m_6095_());
        if (provider != null) ((EntityRenderer<E>) renderers.computeIfAbsent(entity.m_6095_(), t -> provider.create(new EntityRendererProvider.Context()))).m_7392_(entity, yaw, partialTick, pose, buffer, packedLight);
        pose.m_85849_();
    }
}
