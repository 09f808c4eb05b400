// Stand-in for Minecraft 1.20.1's LivingEntityRenderer: poses its model from the entity, draws it with the entity's texture, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    private final M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) { super(ctx); this.model = model; }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }
    @Override public M m_7200_() { return model; }

    // The stand-in keeps no walk animation or head turn: limbs rest and the head looks along the body, pitched by the entity's x rotation.
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        float age = entity.f_19797_ + partialTick, pitch = entity.m_146909_();
        pose.m_85836_();
        pose.m_85841_(-1, -1, 1);
        pose.m_252880_(0, -1.501F, 0);
        model.m_6839_(entity, 0, 0, partialTick);
        model.m_6973_(entity, 0, 0, age, 0, pitch);
        model.m_7695_(pose, buffer.m_6299_(RenderType.m_110458_(m_5478_(entity))), packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : layers) layer.m_6494_(pose, buffer, packedLight, entity, 0, 0, partialTick, age, 0, pitch);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffer, packedLight);
    }
}
