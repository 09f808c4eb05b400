// Stand-in for Minecraft 1.20.1's VoxelShape: one box in block-local coordinates, or empty.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    @Nullable private final AABB box;

    VoxelShape(@Nullable AABB box) { this.box = box; }

    public boolean m_83281_() { return box == null; }
    public AABB m_83215_() { if (box == null) throw new UnsupportedOperationException("No bounds for empty shape"); return box; }

    @Nullable public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos) {
        if (box == null) return null;
        AABB b = box.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        // Minecraft tests the point 0.001 of the way toward to, not from, and reports that point;
        // it returns null when the squared length is under 1e-7.
        if (from.f_82479_ >= b.f_82288_ && from.f_82479_ <= b.f_82291_ && from.f_82480_ >= b.f_82289_ && from.f_82480_ <= b.f_82292_ && from.f_82481_ >= b.f_82290_ && from.f_82481_ <= b.f_82293_)
            return new BlockHitResult(from, Direction.m_122366_(from.f_82479_ - to.f_82479_, from.f_82480_ - to.f_82480_, from.f_82481_ - to.f_82481_), pos, true);
        return b.m_82371_(from, to).map(p -> {
            double[] gap = {p.f_82479_ - b.f_82288_, b.f_82291_ - p.f_82479_, p.f_82480_ - b.f_82289_, b.f_82292_ - p.f_82480_, p.f_82481_ - b.f_82290_, b.f_82293_ - p.f_82481_};
            Direction[] faces = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
            int best = 0;
            for (int i = 1; i < 6; i++) if (Math.abs(gap[i]) < Math.abs(gap[best])) best = i;
            return new BlockHitResult(p, faces[best], pos, false);
        }).orElse(null);
    }
}
