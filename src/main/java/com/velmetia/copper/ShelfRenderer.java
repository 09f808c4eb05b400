/*
 * Client-side renderer that draws up to three stacks from a shelf block entity, one per slot, set
 * side by side along the shelf's facing. For each slot that holds a stack, it picks a baked model,
 * measures the model's vertical extent through yBounds, and builds a per-slot pose: move to the
 * block center, turn by the facing, shift by slot, scale to a quarter, lift by the measured
 * offset, then apply a per-item turn. Measured bounds live in a static weak cache shared by every
 * renderer instance, so a model is scanned once while it stays referenced.
 */
package com.velmetia.copper;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renders a shelf's three items side by side along its facing, scaled to a quarter
 * and placed either at the bottom of the shelf or vertically centered, using each
 * model's y-bounds.
 */
@OnlyIn(Dist.CLIENT)
public class ShelfRenderer implements BlockEntityRenderer<ShelfBlockEntity> {
    // Tridents and spyglasses are drawn with their inventory models.
    private static final ModelResourceLocation TRIDENT_INVENTORY =
        new ModelResourceLocation("minecraft", "trident", "inventory");
    private static final ModelResourceLocation SPYGLASS_INVENTORY =
        new ModelResourceLocation("minecraft", "spyglass", "inventory");

    /**
     * Weak keys let an entry go once its model is no longer referenced anywhere else.
     */
    private static final Map<BakedModel, float[]> Y_BOUNDS = new WeakHashMap<>();

    private final ItemRenderer itemRenderer;

    public ShelfRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.m_234447_();
    }

    @Override
    public void m_6922_(ShelfBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Direction direction = blockEntity.m_58900_().m_61143_(ShelfBlock.FACING);
        float yaw = -direction.m_122435_();
        boolean alignToBottom = blockEntity.getAlignItemsToBottom();

        // Folds the 64-bit position into an int by XORing the high half into the low half. For
        // example, 0x0000000100000002 gives 1 ^ 2 = 3.
        long seedBase = blockEntity.m_58899_().m_121878_();
        int seed = (int) (seedBase ^ (seedBase >>> 32));

        // slot - 1 maps slots 0, 1 and 2 to -1, 0 and 1 for the sideways offset below.
        for (int slot = 0; slot < 3; slot++) {
            ItemStack item = blockEntity.m_8020_(slot);
            // Slots whose stack reports m_41619_ draw nothing.
            if (item.m_41619_()) continue;

            // Adding the slot number gives each of the three slots a distinct seed.
            BakedModel model = model(item, blockEntity, seed + slot);

            // Worked example: bounds [0.25, 0.75] give a height of 0.5 and an offset of 0.25,
            // which puts the model's lowest y at 0.5. When the model is centered, the offset drops
            // to 0, which puts its midpoint at 0.5 instead.
            float[] yBounds = yBounds(model);
            float height = yBounds[1] - yBounds[0];
            float itemYOffset = -yBounds[0] + 0.5f;
            if (!alignToBottom) {
                itemYOffset -= height / 2f;
            }

            // Each slot pushes the pose here and pops it at the end, so its transforms do not
            // carry into the next slot.
            poseStack.m_85836_();

            // Moving to the block center first makes the facing rotation pivot around the middle
            // of the block.
            poseStack.m_252880_(0.5f, 0.5f, 0.5f);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
            // Slot 0 moves -0.3125 along x, slot 1 stays and slot 2 moves +0.3125. Bottom
            // alignment drops every slot by 0.25, and every slot moves 0.25 toward negative z.
            poseStack.m_252880_((slot - 1) * 0.3125f, alignToBottom ? -0.25f : 0f, -0.25f);
            // Offsets after this scale are in quarter units, so an itemYOffset of 0.25 moves the
            // item 0.0625 of a block.
            poseStack.m_85841_(0.25f, 0.25f, 0.25f);
            poseStack.m_252880_(0f, itemYOffset, 0f);
            // Applied last, so the item turns around its own vertical axis at its final place on
            // the shelf.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(onShelfYRotation(item, model)));

            // The chosen model is passed in explicitly, which is how the trident and spyglass
            // substitutions reach the draw.
            itemRenderer.m_115143_(item, ItemDisplayContext.NONE, false, poseStack, bufferSource, packedLight, OverlayTexture.f_118083_, model);

            poseStack.m_85849_();
        }
    }

    /**
     * Tridents and spyglasses come straight from the model manager by id, and every other stack
     * goes through the item renderer with the level and the given seed.
     */
    private BakedModel model(ItemStack item, ShelfBlockEntity blockEntity, int seed) {
        ModelManager modelManager = itemRenderer.m_115103_().m_109393_();
        if (item.m_150930_(Items.f_42713_)) { //trident
            return modelManager.m_119422_(TRIDENT_INVENTORY);
        } else if (item.m_150930_(Items.f_151059_)) { //spyglass
            return modelManager.m_119422_(SPYGLASS_INVENTORY);
        }

        Level level = blockEntity.m_58904_();
        return itemRenderer.m_174264_(item, level, null, seed);
    }

    // Fences, walls and anvils are turned a quarter; other models that are 3D in the GUI are turned around.
    private static float onShelfYRotation(ItemStack item, BakedModel model) {
        // Only block items whose block is a fence, wall or anvil get 90 degrees, and every other
        // item falls through to the model check.
        if (item.m_41720_() instanceof BlockItem blockItem
            && ((blockItem.m_40614_() instanceof FenceBlock) || (blockItem.m_40614_() instanceof WallBlock) || (blockItem.m_40614_() instanceof AnvilBlock))) {
            return 90f;
        } else {
            return model.m_7539_() ? 180f : 0f;
        }
    }

    /**
     * The {@code [min, max]} of the model's quad y-coordinates, taken from the
     * unculled and all six culled quad lists and cached per model; {@code [0, 1]}
     * when the model has no quads.
     */
    private static float[] yBounds(BakedModel model) {
        // Computed only on the first request for a model, and later calls return the cached array.
        return Y_BOUNDS.computeIfAbsent(model, m -> {
            float min = Float.POSITIVE_INFINITY, max = Float.NEGATIVE_INFINITY;
            // A fixed seed keeps the quads returned for a model the same on every scan.
            RandomSource random = RandomSource.m_216335_(42L);
            // null asks for the unculled quads and the six directions ask for the culled ones, so
            // every face list is measured.
            for (Direction side : new Direction[] {null, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
                for (BakedQuad quad : m.m_213637_(null, side, random)) {
                    int[] v = quad.m_111303_();
                    // stride is the number of ints per vertex, taking four vertices per quad. The
                    // y value is the second int of each vertex, stored as float bits, so 32 ints
                    // give a stride of 8 with y at 1, 9, 17 and 25.
                    int stride = v.length / 4;
                    for (int i = 0; i < 4; i++) {
                        float y = Float.intBitsToFloat(v[i * stride + 1]);
                        min = Math.min(min, y);
                        max = Math.max(max, y);
                    }
                }
            }
            // min stays above max only when no vertex was seen, as with a model that has no quads.
            return (min <= max) ? new float[] {min, max} : new float[] {0f, 1f};
        });
    }

}
