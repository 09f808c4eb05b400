/*
 * Holds a shelf's three stacks and an align_items_to_bottom flag, saving both to NBT and sending
 * both to clients through the update tag and a block-entity data packet. Changes funnel into
 * setChanged(GameEvent), which marks the entity dirty, optionally emits a game event and sends a
 * block update. The NoUpdate methods let ShelfBlock change several slots and notify only once.
 */
package com.velmetia.copper;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

@SuppressWarnings("deprecation")
public class ShelfBlockEntity extends BlockEntity implements Container {
	/**
	 * Three fixed slots filled with empty stacks. The size reported by m_6643_ matches this.
	 */
	private final NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);
	/**
	 * Only loaded from and saved to NBT. No code shown here sets it otherwise.
	 */
	private boolean alignItemsToBottom;

	public ShelfBlockEntity(BlockPos pos, BlockState state) {
		super(ShelfBlocks.SHELF_BLOCK_ENTITY.get(), pos, state);
	}

	public boolean getAlignItemsToBottom() {
		return alignItemsToBottom;
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		// Clearing first means slots missing from the tag become empty instead of keeping stale
		// stacks.
		items.clear();
		ContainerHelper.m_18980_(tag, items);
		alignItemsToBottom = tag.m_128471_("align_items_to_bottom");
	}

	@Override
	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		ContainerHelper.m_18976_(tag, items, true);
		tag.m_128379_("align_items_to_bottom", alignItemsToBottom);
	}

	@Override
	public CompoundTag m_5995_() {
		CompoundTag tag = new CompoundTag();
		ContainerHelper.m_18976_(tag, items, true);
		tag.m_128379_("align_items_to_bottom", alignItemsToBottom);
		return tag;
	}

	@Nullable
	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	/**
	 * A null event skips only the game event. Dirty marking and the block update still happen.
	 */
	public void setChanged(@Nullable GameEvent gameEvent) {
		super.m_6596_();
		if (f_58857_ != null) {
			if (gameEvent != null)
				f_58857_.m_220407_(gameEvent, f_58858_, GameEvent.Context.m_223722_(m_58900_()));
			f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
		}
	}

	@Override
	public void m_6596_() {
		setChanged(GameEvent.f_223702_);
	}

	@Override
	public int m_6643_() {
		return 3;
	}

	@Override
	public boolean m_7983_() {
		return items.stream().allMatch(ItemStack::m_41619_);
	}

	@Override
	public ItemStack m_8020_(int index) {
		return items.get(index);
	}

	@Override
	public ItemStack m_7407_(int index, int count) {
		ItemStack removed = ContainerHelper.m_18969_(items, index, count);
		if (!removed.m_41619_()) m_6596_();
		return removed;
	}

	@Override
	public ItemStack m_8016_(int index) {
		return ContainerHelper.m_18966_(items, index);
	}

	@Override
	public void m_6836_(int index, ItemStack stack) {
		setItemNoUpdate(index, stack);
		m_6596_();
	}

	public void setItemNoUpdate(int index, ItemStack stack) {
		items.set(index, stack);
		// Clamps the count to the stack's maximum. The stored stack object itself is adjusted.
		if (stack.m_41613_() > stack.m_41741_()) stack.m_41764_(stack.m_41741_());
	}

	/**
	 * Neither this nor setItemNoUpdate notifies, so callers must call setChanged afterwards.
	 */
	public ItemStack swapItemNoUpdate(int index, ItemStack stack) {
		ItemStack old = m_8016_(index);
		setItemNoUpdate(index, stack);
		return old;
	}

	@Override
	public boolean m_7013_(int index, ItemStack stack) {
		ItemStack existing = items.get(index);
		// Allowed when the slot is empty, or when its count is below the incoming stack's maximum.
		return existing.m_41619_() || existing.m_41613_() < stack.m_41741_();
	}

	@Override
	public boolean m_6542_(Player player) {
		return Container.m_272074_(this, player);
	}

	@Override
	public void m_6211_() {
		items.clear();
	}
}
