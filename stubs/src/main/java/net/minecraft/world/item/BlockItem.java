// Stand-in for Minecraft 1.20.1's BlockItem: the item of a block; its tooltip is the block's.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Using it on a block passes here, unlike the game, where it places the block.
 */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }

    public Block m_40614_() { return block; }
    @Nullable public static CompoundTag m_186336_(ItemStack stack) { return stack.m_41737_("BlockEntityTag"); }
    @Override public String m_5524_() { return block.m_7705_(); }
    @Override public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lines, TooltipFlag flag) { block.m_5871_(stack, level, lines, flag); }
}
