/*
 * Draws an ominous item spawner entity as its held item. The item grows from zero to full size
 * over the first 50 counts of f_19797_ and turns about one axis at ROTATION_SPEED per step of the
 * level's m_46467_ counter. Nothing is drawn while the stack reports m_41619_.
 */
package com.velmetia.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.velmetia.entity.OminousItemSpawner;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class OminousItemSpawnerRenderer extends EntityRenderer<OminousItemSpawner> {
    private static final float ROTATION_SPEED = 40.0F;
    private static final int TICKS_SCALING = 50;
    private final ItemRenderer itemRenderer;

    public OminousItemSpawnerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.itemRenderer = ctx.m_174025_();
    }

    @Override
    public ResourceLocation m_5478_(OminousItemSpawner entity) {
        return TextureAtlas.f_118259_;
    }

    @Override
    public void m_7392_(OminousItemSpawner entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        ItemStack stack = entity.getItem();
        if (stack.m_41619_()) {
            return;
        }
        pose.m_85836_();
        if (entity.f_19797_ <= TICKS_SCALING) {
            // Scale is f_19797_ plus partialTick, capped by the min and divided by 50. For
            // example, 25 and 0.5 give 25.5 / 50 = 0.51, while 50 and 0.5 clamp to 50 / 50 = 1.0.
            // Past 50 the step is skipped and the item stays at full size.
            float scale = Math.min((float)entity.f_19797_ + partialTick, TICKS_SCALING) / TICKS_SCALING;
            pose.m_85841_(scale, scale, scale);
        }
        Level level = entity.m_9236_();
        // The angles for the counter one step back and for the current value are blended by
        // partialTick, so the turn advances between ticks instead of jumping.
        float prev = Mth.m_14177_(level.m_46467_() - 1L) * ROTATION_SPEED;
        float now = Mth.m_14177_(level.m_46467_()) * ROTATION_SPEED;
        pose.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14189_(partialTick, prev, now)));
        this.itemRenderer.m_269128_(stack, ItemDisplayContext.GROUND, 15728880, OverlayTexture.f_118083_, pose, buffer, level, entity.m_19879_());
        pose.m_85849_();
    }
}
