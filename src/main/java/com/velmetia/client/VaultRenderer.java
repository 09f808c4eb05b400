/*
 * Draws a vault's display item when the shared data says active effects are shown. The item is
 * placed at the block centre, 0.4 up, and turned about one axis by a spin angle blended from the
 * client data. Light and overlay are passed straight through from the block entity render call.
 */
package com.velmetia.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.velmetia.VaultBlockEntity;
import com.velmetia.VaultClientData;
import com.velmetia.VaultSharedData;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the spinning display item inside an active vault block.
 */
public class VaultRenderer implements BlockEntityRenderer<VaultBlockEntity> {
    private final ItemRenderer itemRenderer;

    public VaultRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemRenderer = ctx.m_234447_();
    }

    @Override
    public void m_6922_(VaultBlockEntity vault, float partialTick, PoseStack pose,
                        MultiBufferSource buffer, int packedLight, int packedOverlay) {
        VaultSharedData shared = vault.getSharedData();
        ItemStack item = shared.getDisplayItem();
        // Drawing stops when active effects are off, when the display stack reports m_41619_, or
        // when the vault has no level, since the item call below needs the level.
        if (!VaultBlockEntity.Client.shouldDisplayActiveEffects(shared) || item.m_41619_() || vault.m_58904_() == null) {
            return;
        }
        VaultClientData cd = vault.getClientData();
        // partialTick blends previousSpin and currentSpin, so the rotation moves between ticks
        // without stepping.
        float spin = Mth.m_14189_(partialTick, cd.previousSpin(), cd.currentSpin());
        pose.m_85836_();
        pose.m_85837_(0.5, 0.4, 0.5);
        pose.m_252781_(Axis.f_252436_.m_252977_(spin));
        this.itemRenderer.m_269128_(item, ItemDisplayContext.GROUND, packedLight, packedOverlay, pose, buffer, vault.m_58904_(), 0);
        pose.m_85849_();
    }
}
