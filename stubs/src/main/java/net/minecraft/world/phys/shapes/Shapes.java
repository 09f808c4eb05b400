// Stand-in for Minecraft 1.20.1's Shapes: the empty shape and the full block.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(null), BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));

    public static VoxelShape m_83040_() { return EMPTY; }
    public static VoxelShape m_83144_() { return BLOCK; }
    public static VoxelShape m_83064_(AABB box) { return new VoxelShape(box); }
    // One-box shapes: only an op true just where both are (an intersection) keeps one box.
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (!op.apply(true, true) || op.apply(true, false) || op.apply(false, true)) throw new UnsupportedOperationException("The stand-in's shapes only intersect");
        if (a.m_83281_() || b.m_83281_() || !a.m_83215_().m_82381_(b.m_83215_())) return EMPTY;
        AABB x = a.m_83215_(), y = b.m_83215_();
        return new VoxelShape(new AABB(Math.max(x.f_82288_, y.f_82288_), Math.max(x.f_82289_, y.f_82289_), Math.max(x.f_82290_, y.f_82290_), Math.min(x.f_82291_, y.f_82291_), Math.min(x.f_82292_, y.f_82292_), Math.min(x.f_82293_, y.f_82293_)));
    }

    // A union is kept as the one box around its parts.
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        VoxelShape out = first;
        for (VoxelShape o : others) if (out.m_83281_()) out = o; else if (!o.m_83281_()) {
            AABB a = out.m_83215_(), b = o.m_83215_();
            out = new VoxelShape(new AABB(Math.min(a.f_82288_, b.f_82288_), Math.min(a.f_82289_, b.f_82289_), Math.min(a.f_82290_, b.f_82290_), Math.max(a.f_82291_, b.f_82291_), Math.max(a.f_82292_, b.f_82292_), Math.max(a.f_82293_, b.f_82293_)));
        }
        return out;
    }

    private Shapes() {}
}
