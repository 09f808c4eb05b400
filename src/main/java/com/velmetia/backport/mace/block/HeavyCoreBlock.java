/*
 * Defines a small block whose states carry a single WATERLOGGED boolean. The constructor makes
 * false the default. m_5573_ sets the flag at placement from the fluid already at the clicked
 * position, and m_5888_ and m_7417_ read the flag back to report and keep that fluid. The shape is
 * the same for every state, and m_7357_ answers false for every path type.
 */
package com.velmetia.backport.mace.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HeavyCoreBlock extends Block implements SimpleWaterloggedBlock {
  /**
   * Corners (4,0,4) and (12,8,12) give a box 8 units on each side, centred on X and Z and starting
   * at Y 0.
   */
  private static final VoxelShape SHAPE = Block.m_49796_(4.0, 0.0, 4.0, 12.0, 8.0, 12.0);
  public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

  public HeavyCoreBlock(BlockBehaviour.Properties properties) {
    super(properties);
    // The default state has WATERLOGGED false, so a state built without going through m_5573_
    // reports no fluid.
    m_49959_(f_49792_.m_61090_()
        .m_61124_(WATERLOGGED, false));
  }

  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(new Property[] { WATERLOGGED });
  }

  public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
      BlockPos pos, BlockPos neighborPos) {
    // Only a waterlogged state acts here: it passes Fluids.f_76193_ and that fluid's m_6718_
    // result for level to m_186469_ at pos. In both cases the superclass result is returned
    // unchanged.
    if (state.m_61143_(WATERLOGGED)) {
      level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
    }

    return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
  }

  public FluidState m_5888_(BlockState state) {
    return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false)
        : super.m_5888_(state);
  }

  public BlockState m_5573_(BlockPlaceContext context) {
    FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());
    // The flag becomes true only when the fluid already at the clicked position passes m_192917_
    // for Fluids.f_76193_. Any other fluid, or none, leaves it false.
    return m_49966_().m_61124_(WATERLOGGED, fluidState.m_192917_(Fluids.f_76193_));
  }

  public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    return SHAPE;
  }

  public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
    return false;
  }
}
