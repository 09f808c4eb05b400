// Stand-in for Minecraft 1.20.1's ItemRenderer: records each stack drawn, at its pose and light.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public static final RenderType ITEMS = new RenderType("items");

    private final ItemModelShaper modelShaper = new ItemModelShaper();
    private final BakedModel blockModel = BakedModel.square(true), itemModel = BakedModel.square(false);

    public ItemModelShaper m_115103_() { return modelShaper; }
    // A block item's model is 3D in the GUI, any other item's flat.
    public BakedModel m_174264_(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) { return stack.m_41720_() instanceof BlockItem ? blockModel : itemModel; }
    /**
     * Ignores the model, display context, hand and overlay and records only the stack, pose and
     * light, where Minecraft's draws the model's quads transformed for that context.
     */
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffer, int packedLight, int packedOverlay, BakedModel model) { buffer.m_6299_(ITEMS).draw(stack, pose.pose(), packedLight); }
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack pose, MultiBufferSource buffer, Level level, int seed) { buffer.m_6299_(ITEMS).draw(stack, pose.pose(), packedLight); }
}
