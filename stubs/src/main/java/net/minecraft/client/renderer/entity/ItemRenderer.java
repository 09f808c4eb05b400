// Stand-in for Minecraft 1.20.1's ItemRenderer: records each stack drawn, at its pose and light.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public static final RenderType ITEMS = new RenderType("items");

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack pose, MultiBufferSource buffer, Level level, int seed) { buffer.m_6299_(ITEMS).draw(stack, pose.pose(), packedLight); }
}
