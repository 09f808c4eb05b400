/*
 * A glass-like block that keeps a WATERLOGGED flag in its state and takes part in fluid handling
 * through SimpleWaterloggedBlock. The flag is set to false by default, set at placement from the
 * fluid already at the position, and then read in two places: when a neighbour changes, to
 * schedule a fluid tick, and when the game asks for the block's fluid state.
 */
package com.velmetia.copper;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class CopperGrateBlock extends AbstractGlassBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public CopperGrateBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Setting WATERLOGGED on the default state only works because m_7926_ adds the property to
        // the state definition; a property missing from the definition is rejected.
        m_49959_(m_49966_().m_61124_(WATERLOGGED, false));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        var fluidState = ctx.m_43725_().m_6425_(ctx.m_8083_());
        var blockState = super.m_5573_(ctx);
        // A null from the superclass refuses the placement, so it is passed on unchanged;
        // otherwise the flag is true only when the fluid at the position passes m_192917_ for
        // Fluids.f_76193_.
        return blockState == null ? null : blockState.m_61124_(WATERLOGGED, fluidState.m_192917_(Fluids.f_76193_));
    }

    @Override
    public BlockState m_7417_(BlockState blockState, Direction facing, BlockState facingBlockState,
            LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        // While waterlogged, a tick for Fluids.f_76193_ is scheduled here with that fluid's own
        // delay from m_6718_, before the superclass handles the neighbour change.
        if (blockState.m_61143_(WATERLOGGED)) level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        return super.m_7417_(blockState, facing, facingBlockState, level, currentPos, facingPos);
    }

    @Override
    public FluidState m_5888_(BlockState blockState) {
        return !blockState.m_61143_(WATERLOGGED) ? super.m_5888_(blockState) : Fluids.f_76193_.m_76068_(true);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WATERLOGGED);
    }
}
