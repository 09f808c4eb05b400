/*
 * Routes the lightning rod's m_6724_ and m_213898_ through CopperWeathering.isVanillaRod. States
 * it accepts are answered or handled by CopperWeathering, and every other state falls through to
 * the RodBlock implementations.
 */
package com.velmetia.mixin;

import com.velmetia.copper.CopperWeathering;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.RodBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Gives the vanilla lightning rod random ticks so it weathers through
 * {@link CopperWeathering}; other rods keep the inherited behaviour.
 */
@Mixin(LightningRodBlock.class)
public abstract class LightningRodBlockMixin extends RodBlock {

    /**
     * Exists only so the class compiles against RodBlock's constructor.
     */
    protected LightningRodBlockMixin(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public @Override boolean m_6724_(BlockState state) {
        return CopperWeathering.isVanillaRod(state) || super.m_6724_(state);
    }

    public @Override void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (CopperWeathering.isVanillaRod(state)) {
            CopperWeathering.randomTickVanillaRod(state, level, pos, random);
            // Returning here keeps the inherited m_213898_ from also running for the same call.
            return;
        }
        super.m_213898_(state, level, pos, random);
    }
}
