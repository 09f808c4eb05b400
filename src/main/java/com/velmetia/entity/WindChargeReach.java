package com.velmetia.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The blocks a wind burst reaches: every non-air block whose cell comes within the radius of the
 * centre and that the burst meets first on its way there, so a wall shields what stands behind it.
 */
public final class WindChargeReach {

    public static Set<BlockPos> reachedBlocks(Level level, Vec3 center, float radius) {
        Set<BlockPos> reached = new LinkedHashSet<>();
        int r = (int) Math.ceil(radius);
        for (BlockPos pos : BlockPos.m_121925_(BlockPos.m_274446_(center), r, r, r)) {
            if (level.m_8055_(pos).m_60795_()) {
                continue;
            }
            // The cell's point nearest the centre; the burst reaches the cell when that point is in
            // the radius and the way to it meets no other block first.
            Vec3 nearest = new Vec3(
                    Mth.m_14008_(center.f_82479_, pos.m_123341_(), pos.m_123341_() + 1),
                    Mth.m_14008_(center.f_82480_, pos.m_123342_(), pos.m_123342_() + 1),
                    Mth.m_14008_(center.f_82481_, pos.m_123343_(), pos.m_123343_() + 1));
            if (nearest.m_82557_(center) > radius * radius) {
                continue;
            }
            BlockHitResult hit = level.m_45547_(new ClipContext(center, nearest, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
            if (hit.m_6662_() == HitResult.Type.MISS || hit.m_82425_().equals(pos)) {
                reached.add(pos.m_7949_());
            }
        }
        return reached;
    }

    private WindChargeReach() {
    }
}
