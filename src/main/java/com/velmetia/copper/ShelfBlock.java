/*
 * Defines a wall shelf with three item slots, stored in a ShelfBlockEntity, and state for facing,
 * POWERED, SIDE_CHAIN and waterlogging. On the server, placement and neighbour changes keep
 * POWERED equal to the level's power query at the shelf. A powered shelf links to powered shelves
 * beside it that face the same way, forming a side chain of at most three. Using the front face
 * picks a slot from the hit position. An unpowered shelf swaps that one slot with the held stack,
 * while a powered one swaps every slot in its chain with the rightmost hotbar slots. Replacing the
 * block drops its contents and unlinks its side neighbours.
 */
package com.velmetia.copper;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

@SuppressWarnings({"deprecation", "unused"})
public class ShelfBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
	// Where this shelf sits in a side chain. It is rewritten only through setPart, and it is reset
	// to UNCONNECTED when power is lost.
	public static final EnumProperty<SideChainPart> SIDE_CHAIN = EnumProperty.m_61587_("side_chain", SideChainPart.class);
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	// Caps a chain at three shelves. getAllBlocksConnectedTo looks at most two steps each way, and
	// powering up joins a neighbour's chain only if the total stays within this value.
	private static final int MAX_CHAIN_LENGTH = 3;
	// One outline per horizontal facing, in sixteenths: a back panel 3 deep plus two 2-deep ledges
	// at the top and bottom. For NORTH the panel spans z 13..16, so the open front faces FACING.
	private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);
	static {
		SHAPES.put(Direction.NORTH, Shapes.m_83124_(
			m_49796_(0, 12, 11, 16, 16, 13),
			m_49796_(0, 0, 13, 16, 16, 16),
			m_49796_(0, 0, 11, 16, 4, 13)
		));
		SHAPES.put(Direction.SOUTH, Shapes.m_83124_(
			m_49796_(0, 12, 3, 16, 16, 5),
			m_49796_(0, 0, 0, 16, 16, 3),
			m_49796_(0, 0, 3, 16, 4, 5)
		));
		SHAPES.put(Direction.EAST, Shapes.m_83124_(
			m_49796_(3, 12, 0, 5, 16, 16),
			m_49796_(0, 0, 0, 3, 16, 16),
			m_49796_(3, 0, 0, 5, 4, 16)
		));
		SHAPES.put(Direction.WEST, Shapes.m_83124_(
			m_49796_(11, 12, 0, 13, 16, 16),
			m_49796_(13, 0, 0, 16, 16, 16),
			m_49796_(11, 0, 0, 13, 4, 16)
		));
	}
	// Set once at construction. It selects the fire values 20/30, or 0/0.
	private final boolean flammable;

	public ShelfBlock(BlockBehaviour.Properties properties, boolean flammable) {
		super(properties);
		this.flammable = flammable;
		// Default state is NORTH, unpowered, unconnected and dry. Placement then overrides facing,
		// power and water.
		this.m_49959_(this.f_49792_.m_61090_()
			.m_61124_(FACING, Direction.NORTH)
			.m_61124_(POWERED, Boolean.FALSE)
			.m_61124_(SIDE_CHAIN, SideChainPart.UNCONNECTED)
			.m_61124_(WATERLOGGED, Boolean.FALSE)
		);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Every property that this class sets or reads has to be registered here.
		builder.m_61104_(FACING, POWERED, SIDE_CHAIN, WATERLOGGED);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// The outline depends on FACING alone. Power, chain part and water do not change it.
		return SHAPES.get(state.m_61143_(FACING));
	}

	@Override
	public boolean m_7923_(BlockState state) {
		return true;
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new ShelfBlockEntity(pos, state);
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// FACING is the reverse of context.m_8125_(). POWERED comes from the level's power query
		// at the position. WATERLOGGED is set only when the fluid type there is exactly
		// Fluids.f_76193_.
		return m_49966_()
			.m_61124_(FACING, context.m_8125_().m_122424_())
			.m_61124_(POWERED, context.m_43725_().m_276867_(context.m_8083_()))
			.m_61124_(WATERLOGGED, context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// While waterlogged, any neighbour change schedules a tick for the stored fluid so it
		// keeps flowing. The state itself is left to super.
		if (state.m_61143_(WATERLOGGED)) {
			level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
		}
		return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		// Reports a fluid only while WATERLOGGED, matching the fluid ticks scheduled above.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		// Converts the mirror into a Rotation of FACING and applies it to the state.
		return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType path) {
		// Only the WATER computation type can pass, and only where the fluid at pos carries the
		// FluidTags tag.
		return path == PathComputationType.WATER && level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		// Runs only when a different block replaces this one: drop the contents, notify
		// neighbours, then unlink the chain. A state change of the same block, such as power or
		// chain part, skips this, so items stay put.
		if (!state.m_60713_(newState.m_60734_())) {
			if (level.m_7702_(pos) instanceof ShelfBlockEntity shelf) Containers.m_19002_(level, pos, shelf);
			level.m_46717_(pos, this);
			// Uses the old state's FACING to find which side neighbours to detach.
			updateNeighborsAfterPoweringDown(level, pos, state);
		}
		super.m_6810_(state, level, pos, newState, movedByPiston);
	}

	@Override
	public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return flammable ? 20 : 0;
	}

	@Override
	public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return flammable ? 30 : 0;
	}

	public boolean flammable() {
		return flammable;
	}

	@Override
	public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		// Power is evaluated on the server only. Clients get the resulting state change.
		if (level.f_46443_) return;
		boolean powered = level.m_276867_(pos);
		if (powered != state.m_61143_(POWERED)) {
			BlockState newState = state.m_61124_(POWERED, powered);
			// Losing power also clears this shelf's own chain part, so a later power-up starts
			// from UNCONNECTED.
			if (!powered) {
				newState = newState.m_61124_(SIDE_CHAIN, SideChainPart.UNCONNECTED);
			}
			// Sound and game event both follow the new power value.
			level.m_7731_(pos, newState, 3);
			playSound(level, pos, powered ? ShelfBlocks.SHELF_ACTIVATE : ShelfBlocks.SHELF_DEACTIVATE);
			level.m_220407_(powered ? GameEvent.f_223702_ : GameEvent.f_223703_, pos, GameEvent.Context.m_223722_(newState));
		}
	}

	@Override
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		// Chooses by the new state's POWERED value. The old state is passed so that a shelf
		// already linked before this change is not linked again.
		if (state.m_61143_(POWERED)) {
			updateSelfAndNeighborsOnPoweringUp(level, pos, state, oldState);
		} else {
			updateNeighborsAfterPoweringDown(level, pos, state);
		}
	}

	@Override
	public boolean m_7278_(BlockState state) {
		// Enables the slot-occupancy output computed below.
		return true;
	}

	@Override
	public int m_6782_(BlockState state, Level level, BlockPos pos) {
		// Yields 0 on the client, or when the block entity at pos is not a shelf.
		if (level.f_46443_ || !(level.m_7702_(pos) instanceof ShelfBlockEntity shelf)) return 0;
		// one bit per occupied slot
		int output = 0;
		// Example: slots 0 and 2 filled give 1 | 4 = 5, so the output ranges over 0..7.
		for (int i = 0; i < 3; i++)
			if (!shelf.m_8020_(i).m_41619_()) output |= 1 << i;
		return output;
	}

	// Checking both properties first means a tagged block lacking them is rejected before POWERED
	// is read.
	static boolean isConnectable(BlockState state) {
		return state.m_204336_(ShelfBlocks.WOODEN_SHELVES) && state.m_61138_(POWERED) && state.m_61138_(SIDE_CHAIN) && state.m_61143_(POWERED);
	}

	// A part of null means the block there is not a connectable shelf facing the same way.
	private record Neighbor(BlockPos pos, @Nullable SideChainPart part) {
		boolean connectable() {
			return part != null;
		}

		boolean connectsTowards(SideChainPart side) {
			return part != null && part.isConnectionTowards(side);
		}

		/**
		 * getAllBlocksConnectedTo stops its scan at the first neighbour matching this.
		 */
		boolean isUnconnectableOrChainEnd() {
			return part == null || part.isChainEnd();
		}
	}

	private static Neighbor neighbor(LevelAccessor level, BlockPos pos, Direction facing) {
		BlockState state = level.m_8055_(pos);
		// The facing check stops shelves that face differently, such as back-to-back ones, from
		// linking.
		return isConnectable(state) && state.m_61143_(FACING) == facing
			? new Neighbor(pos, state.m_61143_(SIDE_CHAIN))
			: new Neighbor(pos, null);
	}

	private static Neighbor left(LevelAccessor level, BlockPos pos, Direction facing, int k) {
		// Left steps k blocks along facing.m_122427_() and right along facing.m_122428_(). The
		// LEFT/RIGHT values of SideChainPart are used to match these two directions.
		return neighbor(level, pos.m_5484_(facing.m_122427_(), k), facing);
	}

	private static Neighbor right(LevelAccessor level, BlockPos pos, Direction facing, int k) {
		return neighbor(level, pos.m_5484_(facing.m_122428_(), k), facing);
	}

	private static void setPart(LevelAccessor level, BlockPos pos, SideChainPart part) {
		BlockState state = level.m_8055_(pos);
		// Writes only when the block has SIDE_CHAIN and the value actually differs, avoiding
		// redundant block updates.
		if (state.m_61138_(SIDE_CHAIN) && state.m_61143_(SIDE_CHAIN) != part)
			level.m_7731_(pos, state.m_61124_(SIDE_CHAIN, part), 3);
	}

	// Returns the chain ordered left to right, or an empty list if pos is not connectable.
	// Example: if B's left neighbour A connects towards LEFT and is a chain end, and its right
	// neighbour C connects towards RIGHT and is also a chain end, querying B yields [A, B, C].
	static List<BlockPos> getAllBlocksConnectedTo(LevelAccessor level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		if (!isConnectable(state)) return List.of();
		Direction facing = state.m_61143_(FACING);

		// Uses LinkedList so that left neighbours can be prepended with addFirst. swapHotbar
		// relies on this left-to-right order.
		LinkedList<BlockPos> out = new LinkedList<>();
		out.add(pos);

		for (int k = 1; k < MAX_CHAIN_LENGTH; k++) {
			Neighbor neighbor = left(level, pos, facing, k);
			if (neighbor.connectsTowards(SideChainPart.LEFT)) {
				out.addFirst(neighbor.pos());
			}
			if (neighbor.isUnconnectableOrChainEnd()) {
				break;
			}
		}

		for (int k = 1; k < MAX_CHAIN_LENGTH; k++) {
			Neighbor neighbor = right(level, pos, facing, k);
			if (neighbor.connectsTowards(SideChainPart.RIGHT)) {
				out.addLast(neighbor.pos());
			}
			if (neighbor.isUnconnectableOrChainEnd()) {
				break;
			}
		}

		return out;
	}

	// Skips the work if the shelf is already connected, or if the old state was a connected,
	// connectable shelf. Otherwise it joins greedily, left first. Example: a left chain of 2 makes
	// length 3; a right chain of 1 then fails 1 + 3 <= 3, so it stays unlinked.
	private static void updateSelfAndNeighborsOnPoweringUp(LevelAccessor level, BlockPos pos, BlockState state, BlockState old) {
		if (!isConnectable(state)) return;
		if (state.m_61143_(SIDE_CHAIN).isConnected()
			|| isConnectable(old)
			&& old.m_61143_(SIDE_CHAIN).isConnected()) return;
		Direction facing = state.m_61143_(FACING);

		Neighbor selfLeft = left(level, pos, facing, 1);
		Neighbor selfRight = right(level, pos, facing, 1);
		int leftLength = selfLeft.connectable() ? getAllBlocksConnectedTo(level, selfLeft.pos()).size() : 0;
		int rightLength = selfRight.connectable() ? getAllBlocksConnectedTo(level, selfRight.pos()).size() : 0;

		SideChainPart side = SideChainPart.UNCONNECTED;
		int length = 1;
		if (leftLength > 0 && leftLength + length <= MAX_CHAIN_LENGTH) {
			side = side.whenConnectedToTheLeft();
			length += leftLength;
			// This shelf lies on the neighbour's right, so the neighbour gains a right-hand
			// connection.
			setPart(level, selfLeft.pos(), selfLeft.part().whenConnectedToTheRight());
		}
		if (rightLength > 0 && rightLength + length <= MAX_CHAIN_LENGTH) {
			side = side.whenConnectedToTheRight();
			setPart(level, selfRight.pos(), selfRight.part().whenConnectedToTheLeft());
		}

		// The shelf's own part is written last, once it is known which sides joined.
		setPart(level, pos, side);
	}

	// Touches only the two direct neighbours at distance 1 that are connectable and share FACING.
	// Each is told it lost its link on the side facing this shelf.
	private static void updateNeighborsAfterPoweringDown(LevelAccessor level, BlockPos pos, BlockState state) {
		Direction facing = state.m_61143_(FACING);

		Neighbor selfLeft = left(level, pos, facing, 1);
		Neighbor selfRight = right(level, pos, facing, 1);

		if (selfLeft.connectable()) setPart(level, selfLeft.pos(), selfLeft.part().whenDisconnectedFromTheRight());
		if (selfRight.connectable()) setPart(level, selfRight.pos(), selfRight.part().whenDisconnectedFromTheLeft());
	}

	// Only hits on the face equal to FACING select a slot. The hit point is taken relative to
	// m_82425_().m_121945_(face). That offset lies along the face's axis, so the coordinate across
	// the face stays within 0..1.
	static OptionalInt hitSlot(BlockHitResult blockHit, Direction facing) {
		if (blockHit.m_82434_() != facing) return OptionalInt.empty();

		Vec3 hit = blockHit.m_82450_().m_82546_(Vec3.m_82528_(blockHit.m_82425_().m_121945_(blockHit.m_82434_())));
		// NORTH and EAST are flipped so that the coordinate runs the same way across the front for
		// every facing.
		double coord = switch (facing) {
			case NORTH -> 1 - hit.f_82479_;
			case SOUTH -> hit.f_82479_;
			case WEST -> hit.f_82481_;
			case EAST -> 1 - hit.f_82481_;
			default -> Double.NaN;
		};

		// Any facing other than the four horizontal ones gives no slot.
		if (Double.isNaN(coord)) return OptionalInt.empty();

		// the front face is split into three equal sections, one per slot
		int section = (int) Math.floor((float) coord * 16 / (16 / 3f));
		// The section formula equals floor(coord * 3). Example: 0.5 gives 1.5, so slot 1. Exactly
		// 1.0 gives 3, which is clamped to 2.
		return OptionalInt.of(Math.max(0, Math.min(2, section)));
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult blockHit) {
		if (!(level.m_7702_(pos) instanceof ShelfBlockEntity shelf)) return InteractionResult.PASS;
		// Off-hand calls pass, so each use is handled once with the main hand.
		if (hand == InteractionHand.OFF_HAND) return InteractionResult.PASS;
		OptionalInt ohitSlot = hitSlot(blockHit, state.m_61143_(FACING));

		if (ohitSlot.isEmpty()) return InteractionResult.PASS;
		int hitSlot = ohitSlot.getAsInt();
		Inventory inventory = player.m_150109_();

		// The server performs the swap and returns CONSUME. The client only predicts, giving
		// SUCCESS when inventory.m_36056_() is non-empty and PASS otherwise.
		if (!level.f_46443_) {
			ItemStack stack = player.m_21120_(hand);

			// stack still refers to the originally held stack. An empty hand that got an item
			// plays the take sound. A full hand that got one back plays the swap sound. A full
			// hand placed into an empty slot plays the place sound. Both empty passes.
			if (!state.m_61143_(POWERED)) {
				boolean swapped = swapSingleItem(stack, player, shelf, hitSlot, inventory);
				if (swapped) {
					playSound(level, pos, stack.m_41619_() ? ShelfBlocks.SHELF_TAKE_ITEM : ShelfBlocks.SHELF_SINGLE_SWAP);
				} else if (!stack.m_41619_()) {
					playSound(level, pos, ShelfBlocks.SHELF_PLACE_ITEM);
				} else {
					return InteractionResult.PASS;
				}
			} else {
				// A powered shelf swaps its whole chain. The sound plays only if something moved,
				// but CONSUME is returned either way.
				if (swapHotbar(level, pos, inventory)) playSound(level, pos, ShelfBlocks.SHELF_MULTI_SWAP);
			}

			return InteractionResult.CONSUME;
		} else {
			return inventory.m_36056_().m_41619_() ? InteractionResult.PASS : InteractionResult.SUCCESS;
		}
	}

	// Returns true when the slot held something. If player.m_150110_().f_35937_ is set and the
	// slot was empty, a copy of the held stack is put back into inventory.f_35977_, so the hand
	// keeps it.
	private static boolean swapSingleItem(ItemStack stack, Player player, ShelfBlockEntity shelf, int hitSlot, Inventory inventory) {
		ItemStack onShelf = shelf.swapItemNoUpdate(hitSlot, stack);
		ItemStack returned = player.m_150110_().f_35937_ && onShelf.m_41619_() ? stack.m_41777_() : onShelf;
		inventory.m_6836_(inventory.f_35977_, returned);
		inventory.m_6596_();
		shelf.setChanged(GameEvent.f_223697_);
		return !onShelf.m_41619_();
	}

	private static boolean swapHotbar(Level level, BlockPos pos, Inventory inventory) {
		List<BlockPos> chain = getAllBlocksConnectedTo(level, pos);
		if (chain.isEmpty()) return false;

		boolean swapped = false;

		for (int chainIndex = 0, chainLength = chain.size(); chainIndex < chainLength; chainIndex++) {
			BlockPos blockPos = chain.get(chainIndex);
			if (level.m_7702_(blockPos) instanceof ShelfBlockEntity shelf) {
				for (int slot = 0; slot < 3; slot++) {
					// the chain maps onto the rightmost hotbar slots
					int hotbarIndex = 9 - (chainLength - chainIndex) * 3 + slot;
					if (hotbarIndex < 0 || hotbarIndex > inventory.m_6643_()) continue;

					ItemStack onHotbar = inventory.m_8016_(hotbarIndex);
					ItemStack onShelf = shelf.swapItemNoUpdate(slot, onHotbar);
					// The hotbar slot is written only when something moved, so empty-for-empty
					// pairs leave it untouched.
					if (!onHotbar.m_41619_() || !onShelf.m_41619_()) {
						inventory.m_6836_(hotbarIndex, onShelf);
						swapped = true;
					}
				}
				inventory.m_6596_();
				// Notifies once per shelf, after all three of its slots, rather than once per
				// slot.
				shelf.setChanged(GameEvent.f_223708_);
			}
		}

		return swapped;
	}

	private static void playSound(LevelAccessor level, BlockPos pos, SoundEvent sound) {
		// A null player means the sound is not excluded for anyone, including the user. Volume and
		// pitch are both 1.
		level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1, 1);
	}
}
