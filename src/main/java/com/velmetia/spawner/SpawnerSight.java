package com.velmetia.spawner;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Line of sight using {@code ClipContext.Block.VISUAL}, except that blocks in the
 * {@link #TRANSPARENT} tag have an empty shape and never block the ray.
 */
public final class SpawnerSight {
    /**
     * Blocks the sight ray passes through as if they were air.
     */
    public static final TagKey<net.minecraft.world.level.block.Block> TRANSPARENT = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("mti", "trial_spawner_sight_transparent"));

    private SpawnerSight() {
    }

    /**
     * Replacement for level.clip(new ClipContext(from, to, Block.VISUAL, Fluid.NONE, null)).
     */
    public static BlockHitResult clip(Level level, Vec3 from, Vec3 to) {
        return level.m_45547_(new Context(from, to));
    }

    private static final class Context extends ClipContext {
        Context(Vec3 from, Vec3 to) {
            super(from, to, ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, null);
        }

        @Override
        public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
            if (state.m_204336_(TRANSPARENT)) {
                return Shapes.m_83040_();
            }

            return super.m_45694_(state, level, pos);
        }
    }
}
