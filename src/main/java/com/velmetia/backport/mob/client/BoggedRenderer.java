/*
 * Renders the bogged mob with a BoggedModel built from BOGGED_LAYER and one fixed texture. The
 * constructor adds two layers. The first is a HumanoidArmorLayer that uses skeleton models from
 * the two vanilla ModelLayers locations. The second is BoggedClothingLayer, which is added last,
 * so it follows the armor in the layer list.
 */
package com.velmetia.backport.mob.client;

import com.velmetia.backport.mob.entity.BoggedEntity;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class BoggedRenderer extends HumanoidMobRenderer<BoggedEntity, BoggedModel> {
    public static final ModelLayerLocation BOGGED_LAYER =
            new ModelLayerLocation(new ResourceLocation("minecraft", "bogged"), "main");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/entity/bogged.png");

    public BoggedRenderer(EntityRendererProvider.Context context) {
        // BOGGED_LAYER must already have a definition, registered from BoggedModel::m_170942_ in
        // MobClientEvents.
        super(context, new BoggedModel(context.m_174023_(BOGGED_LAYER)), 0.5f);
        // Both armor models are SkeletonModel instances rather than BoggedModel, so the armor
        // geometry follows the vanilla skeleton layers.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new SkeletonModel(context.m_174023_(ModelLayers.f_171238_)),
                new SkeletonModel(context.m_174023_(ModelLayers.f_171239_)),
                context.m_266367_()));
        this.m_115326_(new BoggedClothingLayer<>(this, context.m_174027_()));
    }

    @Override
    public ResourceLocation m_5478_(BoggedEntity entity) {
        // Every bogged instance returns the same texture, whatever its state.
        return TEXTURE;
    }
}
